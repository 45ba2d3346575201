/*
 * Response with the user's full name, returned by toString.
 */
package com.zenlera.core.api.entities;

public class UserFio extends Result {
  public String fio;

  @Override
  public String toString() {
    return fio;
  }
}
