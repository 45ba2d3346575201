/*
 * Pairs a title with a description as plain text fields.
 */
package com.zenlera.domrutv.api.entity;

public class Translate {
    public String title;
    public String description;
}
