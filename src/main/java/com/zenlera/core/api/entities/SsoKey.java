/*
 * Response holding an SSO string and its timestamp.
 */
package com.zenlera.core.api.entities;

public class SsoKey extends Result {
  public String sso;
  public long timestamp;
}
