// Stand-in for Play services Tasks (com.google.android.gms.tasks.Tasks): makes tasks that have
// already finished, for the other stand-ins (Remote Config, Instance ID) to hand out.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(result, null);
    }

    private static final class CompletedTask<TResult> extends Task<TResult> {

        private final TResult result;
        private final Exception exception;
        private final Handler mainThread = new Handler(Looper.getMainLooper());

        CompletedTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            mainThread.post(() -> listener.onComplete(this));
            return this;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            if (isSuccessful()) {
                mainThread.post(() -> listener.onSuccess(result));
            }
            return this;
        }
    }
}
