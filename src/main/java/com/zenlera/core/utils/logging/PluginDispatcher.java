/*
 * Fans each message out to the registered plugins. The dispatcher is itself a plugin, enabled at
 * VERBOSE, so it forwards every level and leaves each plugin to apply its own filter. Registration
 * copies the list into an array under a lock, and emit reads that array without locking.
 */
package com.zenlera.core.utils.logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PluginDispatcher extends LoggerPlugin {
  private static final LoggerPlugin[] EMPTY_PLUGINS = {};

  private final List<LoggerPlugin> plugins = new ArrayList<>();
  /**
   * The array is replaced and never changed in place; because the field is volatile, a dispatching
   * thread sees either the old complete array or the new one.
   */
  private volatile LoggerPlugin[] pluginArray = EMPTY_PLUGINS;

  public PluginDispatcher() {
    super(true, LogLevel.VERBOSE);
  }

  @Override
  protected void emit(final String tag, final LogLevel level, final LogMessage msg) {
    // Reading the field once keeps the same array for the whole loop, even if a plugin is added
    // meanwhile.
    LoggerPlugin[] loggerPlugins = this.pluginArray;
    for (LoggerPlugin plugin : loggerPlugins) {
      plugin.log(tag, level, msg);
    }
  }

  @Override
  protected void emitRaw(final String tag, final String category, final String msg) {
    LoggerPlugin[] loggerPlugins = this.pluginArray;
    for (LoggerPlugin plugin : loggerPlugins) {
      plugin.logRaw(tag, category, msg);
    }
  }
  
  public void addPlugin(LoggerPlugin loggerPlugin) {
    if (loggerPlugin == null) throw new NullPointerException("loggerPlugin == null");
    // Adding the dispatcher to itself would make each emit call itself without end.
    if (loggerPlugin == this) {
      throw new IllegalArgumentException("Cannot install Logger into itself");
    }
    synchronized (plugins) {
      // Duplicates are allowed; a plugin added twice receives each message twice.
      plugins.add(loggerPlugin);
      pluginArray = plugins.toArray(new LoggerPlugin[plugins.size()]);
    }
  }

  public void addPlugins(LoggerPlugin... loggerPlugins) {
    if (loggerPlugins == null) throw new NullPointerException("loggerPlugins == null");
    // Every entry is checked before any is added, so one bad entry leaves the list unchanged.
    for (LoggerPlugin loggerPlugin : loggerPlugins) {
      if (loggerPlugin == null) throw new NullPointerException("loggerPlugins contains null");
      if (loggerPlugin == this) {
        throw new IllegalArgumentException("Cannot install Logger into itself");
      }
    }
    synchronized (plugins) {
      Collections.addAll(plugins, loggerPlugins);
      pluginArray = plugins.toArray(new LoggerPlugin[plugins.size()]);
    }
  }
}
