/*
 * Logging front end that turns each call into a pooled LogMessage and passes it, with a level and
 * an optional tag, to a PluginDispatcher. A tag set with tag() is stored per thread and consumed
 * by the next leveled message on that thread, so it applies only once. Every leveled method
 * follows the same order: acquire a message, fill it, dispatch it, release it to the pool. Many
 * methods are aliases that call another method with the same arguments. Raw messages go straight
 * to the dispatcher, with no tag and no pooled message.
 */
package com.zenlera.core.utils.logging;

public class TaggedLogger {
  private final PluginDispatcher dispatcher = new PluginDispatcher();
  /**
   * The tag is stored per thread so concurrent callers cannot take each other's tag; consumeTag
   * clears it after one use.
   */
  private final ThreadLocal<String> tag = new ThreadLocal<>();
  /**
   * Messages are reused instead of being allocated on every call. Between acquire and release, a
   * message belongs to the calling thread.
   */
  private final ObjectPool<LogMessage> pool = createMessagePool();

  public void addPlugin(LoggerPlugin loggerPlugin) {
    dispatcher.addPlugin(loggerPlugin);
  }

  public void addPlugins(LoggerPlugin... loggerPlugins) {
    dispatcher.addPlugins(loggerPlugins);
  }

  /**
   * Returns this so that calls chain, as in tag("Net").info("x"). A tag that is set but never
   * consumed stays on the thread until the next leveled call on it.
   */
  public TaggedLogger tag(String tag) {
    this.tag.set(tag);
    return this;
  }

  public void verbose(String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, null, null);
    dispatcher.log(consumeTag(), LogLevel.VERBOSE, logMessage);
    // Plugins must not keep the message after emit returns, because once released it can be handed
    // out and overwritten by the next call. If a plugin throws, release is skipped and the pool
    // later creates a fresh message instead.
    pool.release(logMessage);
  }

  public void debug(String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, null, null);
    dispatcher.log(consumeTag(), LogLevel.DEBUG, logMessage);
    pool.release(logMessage);
  }

  public void debugWithCaller(CallSite caller, String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, caller, null);
    dispatcher.log(consumeTag(), LogLevel.DEBUG, logMessage);
    pool.release(logMessage);
  }

  public void info(String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, null, null);
    dispatcher.log(consumeTag(), LogLevel.INFO, logMessage);
    pool.release(logMessage);
  }

  public void warnWithCaller(CallSite caller, String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, caller, null);
    dispatcher.log(consumeTag(), LogLevel.WARNING, logMessage);
    pool.release(logMessage);
  }

  public void warnWithThrowable(CallSite caller, Throwable throwable, String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, caller, throwable);
    dispatcher.log(consumeTag(), LogLevel.WARNING, logMessage);
    pool.release(logMessage);
  }

  /**
   * With no text, the rendered message starts with the call site, or with the stack trace if
   * caller is null.
   */
  public void warnThrowable(CallSite caller, Throwable throwable) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(null, caller, throwable);
    dispatcher.log(consumeTag(), LogLevel.WARNING, logMessage);
    pool.release(logMessage);
  }

  public void errorWithCaller(CallSite caller, String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, caller, null);
    dispatcher.log(consumeTag(), LogLevel.ERROR, logMessage);
    pool.release(logMessage);
  }

  public void errorWithThrowable(CallSite caller, Throwable throwable, String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, caller, throwable);
    dispatcher.log(consumeTag(), LogLevel.ERROR, logMessage);
    pool.release(logMessage);
  }

  public void errorThrowable(CallSite caller, Throwable throwable) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(null, caller, throwable);
    dispatcher.log(consumeTag(), LogLevel.ERROR, logMessage);
    pool.release(logMessage);
  }

  public void logRaw(String category, String tag, String msg) {
    // Calls emitRaw directly, so no tag is consumed and no message is pooled; each plugin's logRaw
    // still checks its own enabled flag.
    dispatcher.emitRaw(category, tag, msg);
  }

  /**
   * Short aliases: d logs at DEBUG, and i and log log at INFO.
   */
  public void d(String message) {
    debug(message);
  }

  public void i(String message) {
    info(message);
  }

  public void log(String message) {
    info(message);
  }

  /**
   * Unlike warnWithCaller, no call site is attached, so only the text is rendered.
   */
  public void warn(String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, null, null);
    dispatcher.log(consumeTag(), LogLevel.WARNING, logMessage);
    pool.release(logMessage);
  }

  public void error(String message) {
    LogMessage logMessage = pool.acquire();
    logMessage.update(message, null, null);
    dispatcher.log(consumeTag(), LogLevel.ERROR, logMessage);
    pool.release(logMessage);
  }

  /**
   * The aliases from here on only rename. Each one goes to errorWithThrowable when a message text
   * is given and to errorThrowable when it is not.
   */
  public void error(CallSite caller, Throwable throwable, String message) {
    errorWithThrowable(caller, throwable, message);
  }

  public void errorWithThrowable(CallSite caller, Throwable throwable) {
    errorThrowable(caller, throwable);
  }

  public void errorThrowable(CallSite caller, Throwable throwable, String message) {
    errorWithThrowable(caller, throwable, message);
  }

  public void errorWithCause(CallSite caller, Throwable throwable) {
    errorThrowable(caller, throwable);
  }

  public void errorWithCause(CallSite caller, Throwable throwable, String message) {
    errorWithThrowable(caller, throwable, message);
  }

  public void errorWithMessage(CallSite caller, Throwable throwable, String message) {
    errorWithThrowable(caller, throwable, message);
  }

  /**
   * Critical failures have no level of their own and are logged as errors.
   */
  public void criticalWithThrowable(CallSite caller, Throwable throwable, String message) {
    errorWithThrowable(caller, throwable, message);
  }

  public void logCaught(CallSite caller, Throwable throwable) {
    errorThrowable(caller, throwable);
  }

  /**
   * Reads and clears the tag in one step so that it applies to exactly one message. When no tag is
   * set, it returns null and plugins receive a null tag.
   */
  private String consumeTag() {
    String tag = this.tag.get();
    if (tag != null) {
      this.tag.remove();
    }
    return tag;
  }

  /**
   * The pool starts empty and creates a LogMessage on each miss, so the number created follows the
   * most messages in use at the same time.
   */
  private static ObjectPool<LogMessage> createMessagePool() {
    return new ObjectPool<LogMessage>() {

      @Override public LogMessage create() {
        return createMessage();
      }

      public LogMessage createMessage() {
        return new LogMessage();
      }
    };
  }
}
