/*
 * Maps five log levels onto Android log priorities, which rise from VERBOSE to ERROR, so levels
 * compare by priority number.
 */
package com.zenlera.core.utils.logging;

import android.util.Log;

public enum LogLevel {
  VERBOSE(Log.VERBOSE),
  DEBUG(Log.DEBUG),
  INFO(Log.INFO),
  WARNING(Log.WARN),
  ERROR(Log.ERROR);

  private final int androidPriority;

  private LogLevel(int androidPriority) {this.androidPriority = androidPriority;}

  public int androidPriority() {
    return androidPriority;
  }

  /**
   * Equal levels return false, so a plugin whose minimum is a given level still accepts that
   * level.
   */
  public boolean moreVerboseThan(LogLevel logLevel) {
    return androidPriority < logLevel.androidPriority();
  }

  public static LogLevel valueOf(int androidPriority) {
    for (LogLevel level : values()) {
      if (level.androidPriority == androidPriority) {
        return level;
      }
    }
    // An unmatched priority, such as Log.ASSERT, gives null.
    return null;
  }
}
