package com.zenlera.core.api.sync;

import com.zenlera.core.utils.logging.CallSite;

/**
 * Represents a failed sync operation.
 * Contains {@code tag} of the failing operation, the original error and
 * {@code callSite} for proper logging.
 */
class SyncException extends Exception {
    private final String tag;
    private final Throwable error;
    /**
     * Holds the CallSite passed in by SyncCommand's transformers. The queue hands it to the logger
     * as the first argument.
     */
    private final CallSite callSite;

    public SyncException(String tag, Throwable error, CallSite callSite) {
        this.tag = tag;
        this.error = error;
        this.callSite = callSite;
    }

    public String getTag() {
        return tag;
    }

    public Throwable getError() {
        return error;
    }

    public CallSite getCallSite() {
        return callSite;
    }
}
