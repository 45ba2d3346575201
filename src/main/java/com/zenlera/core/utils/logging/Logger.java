/*
 * Static entry point that forwards every call to one shared TaggedLogger, so plugins added here
 * receive everything logged through this class. tag, forTag, withTag, forCaller and forCallSite
 * all do the same thing: they set a tag for the calling thread's next message and return the
 * shared logger.
 */
package com.zenlera.core.utils.logging;

public class Logger {
  /**
   * One instance serves the whole process; its tag is kept per thread, so tags set on different
   * threads do not mix.
   */
  private static final TaggedLogger logger = new TaggedLogger();

  public static void addPlugin(LoggerPlugin loggerPlugin) {
    logger.addPlugin(loggerPlugin);
  }

  public static void addPlugins(LoggerPlugin... loggerPlugins) {
    logger.addPlugins(loggerPlugins);
  }

  public static TaggedLogger tag(String tag) {
    return logger.tag(tag);
  }

  public static TaggedLogger forTag(String tag) {
    return logger.tag(tag);
  }

  public static TaggedLogger withTag(String tag) {
    return logger.tag(tag);
  }

  public static TaggedLogger forCaller(String tag) {
    return logger.tag(tag);
  }

  public static TaggedLogger forCallSite(String tag) {
    return logger.tag(tag);
  }

  public static void info(String message) {
    logger.info(message);
  }

  public static void warnWithCaller(CallSite caller, String message) {
    logger.warnWithCaller(caller, message);
  }

  public static void errorWithCaller(CallSite caller, String message) {
    logger.errorWithCaller(caller, message);
  }

  public static void errorWithThrowable(CallSite caller, Throwable throwable, String message) {
    logger.errorWithThrowable(caller, throwable, message);
  }

  public static void errorThrowable(CallSite caller, Throwable throwable) {
    logger.errorThrowable(caller, throwable);
  }

  /**
   * Raw messages skip level checks and message pooling; plugins only check whether they are
   * enabled.
   */
  public static void logRaw(String category, String tag, String msg) {
    logger.logRaw(category, tag, msg);
  }
}
