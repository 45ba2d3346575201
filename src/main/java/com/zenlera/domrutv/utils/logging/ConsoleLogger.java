/*
 * Sends log messages to Android's Log, choosing Log.v, d, i, w or e through a map keyed by
 * LogLevel; the logger starts disabled with a VERBOSE minimum.
 */
package com.zenlera.domrutv.utils.logging;

import android.util.Log;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.LogLevel;
import com.zenlera.core.utils.logging.LogMessage;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.core.utils.logging.LoggerPlugin;
import com.zenlera.domrutv.utils.logging.functions.LogPrinter;

import java.util.HashMap;
import java.util.Map;

public class ConsoleLogger extends LoggerPlugin {
    private final Map<LogLevel, LogPrinter<String, String>> levelPrinters;

    public ConsoleLogger() {
        super(false, LogLevel.VERBOSE);
        levelPrinters = new HashMap<>();
        levelPrinters.put(LogLevel.VERBOSE, Log::v);
        levelPrinters.put(LogLevel.DEBUG, Log::d);
        levelPrinters.put(LogLevel.INFO, Log::i);
        levelPrinters.put(LogLevel.WARNING, Log::w);
        levelPrinters.put(LogLevel.ERROR, Log::e);
    }

    /**
     * A null tag falls back to a fixed tag. The level must be one of the five mapped levels, or
     * the map lookup returns null.
     */
    @Override protected void emit(String tag, LogLevel level, LogMessage message) {
        String finalTag = tag != null ? tag : "Example TV Android";
        String finalMessage = message.formatMessage();
        levelPrinters.get(level).call(finalTag, finalMessage);
    }

    @Override
    protected void emitRaw(String tag, String message, String uid) {
        // Ignores the given tag and uid and re-logs the message as an error through the shared
        // Logger, with the call site captured here.
        Logger.tag("Example TV Android").errorWithCaller(CallSite.capture(), message);
    }


}
