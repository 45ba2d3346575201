package com.zenlera.core.api.sync;

import com.zenlera.core.utils.logging.CallSite;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.SingleTransformer;
import io.reactivex.Single;

/**
 * The units of work in SyncQueue.
 *
 * The transformers wrap errors into {@link SyncException} with the given tag
 * and the call site of the transformer's creator.
 */
abstract class SyncCommand {
    /**
     * Mirrors completableTransformer for the single type. The call site is captured when the
     * transformer is created, not when the error happens, so logs point at the command step that
     * built it.
     */
    protected static <T> SingleTransformer<T, T> singleTransformer(String tag) {
        int CALL_DEPTH = 1;
        CallSite callSite = CallSite.captureSkipping(CALL_DEPTH);

        return single -> single
            .onErrorResumeNext(error -> Single.error(new SyncException(tag, error, callSite)));
    }

    /**
     * Any upstream error is replaced by a SyncException holding the tag, the cause and the call
     * site captured here.
     */
    protected static CompletableTransformer completableTransformer(String tag) {
        int CALL_DEPTH = 1;
        CallSite callSite = CallSite.captureSkipping(CALL_DEPTH);

        return completable -> completable
            .onErrorResumeNext(error -> Completable.error(new SyncException(tag, error, callSite)));
    }

    public abstract Completable execute();
}
