/*
 * Adds the access token string to the Result response type.
 */
package com.zenlera.domrutv.api.entity;

public class AccessToken extends Result {
    public String access_token;
}
