/*
 * Holds a single public string field named android and has no behaviour of its own.
 */
package com.zenlera.core.api.entities;

public class ClientVersion {
    public String android;

}
