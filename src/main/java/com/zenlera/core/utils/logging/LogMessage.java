/*
 * Holds one log entry's text, call site and throwable, and renders them lazily as one string.
 * Instances are reused: update replaces all three parts and clears the cached rendering, so the
 * next formatMessage call rebuilds it.
 */
package com.zenlera.core.utils.logging;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogMessage {
  private String text;
  private CallSite callSite;
  private Throwable throwable;
  /**
   * Cache filled by formatMessage; null means the string has not been built yet.
   */
  private String formattedMessage;

  public LogMessage() {
    this(null, null, null);
  }

  public LogMessage(String text, CallSite callSite, Throwable throwable) {
    this.text = text;
    this.callSite = callSite;
    this.throwable = throwable;
    formattedMessage = null;
  }

  public void update(String text, CallSite callSite, Throwable throwable) {
    this.text = text;
    this.callSite = callSite;
    this.throwable = throwable;
    formattedMessage = null;
  }

  public Throwable getThrowable() {
    return throwable;
  }

  public String formatMessage() {
    if (formattedMessage == null) {
      formattedMessage = buildMessage();
    }
    return formattedMessage;
  }

  @Override public String toString() {
    return formatMessage();
  }

  /**
   * Joins the parts that are present with newlines, in the order text, call site, stack trace.
   * Empty text and an empty call-site message are skipped. Example: with no text but a call site
   * and a throwable, the result is the call site, a newline, then the stack trace.
   */
  private String buildMessage() {
    String result = "";
    boolean multiline = false;

    if (!TextUtils.isEmpty(text)) {
      result += text;
      multiline = true;
    }

    if (callSite != null && !TextUtils.isEmpty(callSite.getMessage())) {
      if (multiline) {
        result += "\n";
      }
      result += callSite.getMessage();
      multiline = true;
    }
    if (throwable != null) {
      if (multiline) {
        result += "\n";
      }
      result += stackTraceToString(throwable);
    }

    return result;
  }

  /**
   * flush pushes the PrintWriter's buffered output into the StringWriter before it is read; the
   * output includes any causes that printStackTrace prints.
   */
  private static String stackTraceToString(Throwable throwable) {
    StringWriter stringWriter = new StringWriter();
    PrintWriter printWriter = new PrintWriter(stringWriter);
    throwable.printStackTrace(printWriter);
    printWriter.flush();
    return stringWriter.toString();
  }
}
