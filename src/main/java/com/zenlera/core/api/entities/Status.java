/*
 * Tracks whether an account feature is on. An int code holds the state: -1 is unknown, 0 is
 * disabled and 1 is enabled. The code is mapped to the State enum for display, and the object
 * expires through a Lifetime built with 300000.
 */
package com.zenlera.core.api.entities;

public class Status implements Expireable {
  final Lifetime lifetime = new Lifetime(5 * 60 * 1000L);

  @Override
  public boolean expired() {
    return lifetime.expired();
  }

  @Override
  public boolean stale() {
    return lifetime.stale();
  }

  @Override
  public void expire() {
    lifetime.expire();
  }

  public enum State {
    INVALID,
    DISABLED,
    ENABLED/* предоставлена, включена*/;

    @Override
    public String toString() {
      // Labels are the Russian display texts for unknown, not connected and connected.
      String label = "";
      switch (this) {
        case INVALID:
          label += "неизвестно";
          break;
        case DISABLED:
          label += "не подключен";
          break;
        case ENABLED:
          label += "подключен";
          break;
      }
      return label;
    }
  }

  /**
   * Only the boolean constructor sets a known state; the default one leaves -1.
   */
  protected int state = -1;

  public Status() {
    this.state = -1;
  }

  public Status(boolean status) {
    this.state = status ? 1 : 0;
  }

  public State state() {
    // Any code other than 0 or 1 maps to INVALID.
    switch (this.state) {
      case 0:
        return State.DISABLED;
      case 1:
        return State.ENABLED;
      default:
        return State.INVALID;
    }
  }

  /**
   * Статус аккаунта известен
   * @return true, если статус задан
   */
  public boolean actual() {
    return this.state != -1;
  }

  public boolean disabled() {
    return state == 0;
  }

  public boolean enabled() {
    return state == 1;
  }

  @Override
  public String toString() {
    return "status " + state();
  }
}
