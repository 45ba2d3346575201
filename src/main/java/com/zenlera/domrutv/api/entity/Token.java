/*
 * Holds an access token with its expiry, a result code and whether the device is bound.
 */
package com.zenlera.domrutv.api.entity;

public class Token {

    public int result;
    public String token;
    public long expires;
    public boolean is_bound;

}
