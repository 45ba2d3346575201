/*
 * Forwards log output to Crashlytics at DEBUG and above. It logs the formatted text and, when
 * present, the attached throwable as a non-fatal report.
 */
package com.zenlera.domrutv.utils.logging;

import com.crashlytics.android.Crashlytics;
import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.LogMessage;
import com.zenlera.core.utils.logging.LoggerPlugin;
import com.zenlera.domrutv.errors.UserFeedbackException;

public class CrashlyticsLogger extends LoggerPlugin {
  public CrashlyticsLogger(boolean enabled) {
    super(enabled, LogLevel.DEBUG);
  }

  @Override protected void emit(String tag, LogLevel level, LogMessage message) {
    Crashlytics.log(message.formatMessage());
    if (message.getThrowable() != null) {
      Crashlytics.logException(message.getThrowable());
    }
  }

  @Override protected void emitRaw(String tag, String message, String uid) {
    Crashlytics.log(tag + " " + message);
    // requestID is set before logging UserFeedbackException so that report carries the uid, then
    // cleared so later reports do not.
    Crashlytics.setString("requestID", uid);
    Crashlytics.logException(new UserFeedbackException());
    Crashlytics.setString("requestID", "");

  }
}
