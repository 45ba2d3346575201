/*
 * Base class for log outputs. log and logRaw gate each call by an enabled flag, and for leveled
 * messages also by a minimum level, and only then call the subclass's emit or emitRaw.
 */
package com.zenlera.core.utils.logging;

public abstract class LoggerPlugin {
  private boolean enabled;
  private LogLevel minLevel;

  public LoggerPlugin(boolean enabled, LogLevel minLevel) {
    this.enabled = enabled;
    this.minLevel = minLevel;
  }

  public final void log(String tag, LogLevel level, LogMessage msg) {
    if (!this.enabled) {
      return;
    }
    // Drops only levels strictly below minLevel. Example: a minLevel of INFO drops VERBOSE and
    // DEBUG but passes INFO, WARNING and ERROR.
    if (level.moreVerboseThan(this.minLevel)) {
      return;
    }
    emit(tag, level, msg);
  }

  /**
   * Raw messages have no level check and pass whenever the plugin is enabled.
   */
  public final void logRaw(String tag, String category, String msg) {
    if (!this.enabled) {
      return;
    }
    emitRaw(tag, category, msg);
  }

  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public final void setMinLevel(LogLevel minLevel) {
    this.minLevel = minLevel;
  }

  protected abstract void emit(final String tag, final LogLevel level, final LogMessage msg);

  protected abstract void emitRaw(final String tag, String category, final String msg);
}
