/*
 * Extends Asset with a country and an integer age rating from JSON.
 */
package com.zenlera.core.api.entities;

public class Program extends Asset {
    public Country country;

    public int age_rating;
}
