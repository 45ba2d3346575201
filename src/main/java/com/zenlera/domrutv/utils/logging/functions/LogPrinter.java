package com.zenlera.domrutv.utils.logging.functions;

/**
 * Prints one log line: a tag and a message.
 */
public interface LogPrinter<T, M> {
    void call(T tag, M message);
}
