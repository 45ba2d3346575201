/*
 * Response carrying one URL string.
 */
package com.zenlera.core.api.entities;

public class Url extends Result {
  public String url;
}
