/*
 * Captures the current call stack as text so that a log entry can point at the code that produced
 * it. The text is stored as the message and returned by getMessage and toString. All four capture
 * methods end in captureSkipping, which drops frames from the top of a fresh exception's stack and
 * formats up to eight of the frames that remain.
 */
package com.zenlera.core.utils.logging;

public class CallSite {

  private final String message;

  public CallSite(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }

  // Joins up to 8 frames, starting at startIndex, into a framed reference block.
  private static String formatStackTrace(StackTraceElement[] stackTrace, int startIndex) {
    String msg = "---Source code reference:" + "\n";
    int max = startIndex + 8;
    int i = startIndex;
    boolean first = true;
    while (i < stackTrace.length && i < max) {
      if (first) {
        first = false;
      } else {
        msg += "\n";
      }
      msg += stackTrace[i];
      i++;
    }
    msg += "\n---end";
    return msg;
  }

  @Override public String toString() {
    return getMessage();
  }

  public static CallSite capture() {
    return captureSkipping(1);
  }

  public static CallSite captureSite() {
    return captureSkipping(1);
  }

  /**
   * Skips the given number of frames above the caller, so a helper can name its own caller.
   */
  public static CallSite capture(int skipCallers) {
    return captureSkipping(skipCallers + 1);
  }

  public static CallSite getCallSite(int skipCallers) {
    return captureSkipping(skipCallers + 1);
  }

  public static CallSite captureSkipping(int dropStackElementCount) {
    if (dropStackElementCount < 0) {
      throw new IllegalArgumentException("dropStackElementCount must be >= 0");
    }
    // The +1 drops captureSkipping's own frame. Because capture() passes 1, the printed block
    // starts at the frame that called capture().
    String message = formatStackTrace(new Exception().getStackTrace(), dropStackElementCount + 1);
    return new CallSite(message);
  }
}
