/*
 * Abstract LoggerPlugin that passes enablement and minimum level to the parent and adds a flush()
 * hook for subclasses.
 */
package com.zenlera.domrutv.utils.logging;

import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.LoggerPlugin;

public abstract class BaseLogger<T> extends LoggerPlugin {
  public BaseLogger(boolean enabled, LogLevel minLevel) {
    super(enabled, minLevel);
  }

  public abstract void flush();
}
