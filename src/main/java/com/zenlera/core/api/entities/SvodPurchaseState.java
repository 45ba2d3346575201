package com.zenlera.core.api.entities;

public class SvodPurchaseState extends Result {
  /**
   * Boxed, so null is distinct from false; unboxing null throws NullPointerException.
   */
  public Boolean status;
  ///< ("status") подключена,если true
  public long expiration_time;
  ///< ("expiration_time") время окончания подключения
}
