/*
 * A series is modelled as a Movie with no extra fields.
 */
package com.zenlera.domrutv.api.entity;

public class Series extends Movie {
}
