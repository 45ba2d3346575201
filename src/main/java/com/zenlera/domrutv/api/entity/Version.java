/*
 * Adds a numeric version to the shared Result fields.
 */
package com.zenlera.domrutv.api.entity;

public class Version extends Result {
    public long version;
}
