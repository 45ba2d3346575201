// Stand-in for Google App Indexing (com.google.android.gms.appindexing.AppIndex): the App Indexing
// API and its entry point. The stand-in records nothing outside the process: every call succeeds
// at once.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class AppIndex {

    public static final Api APP_INDEX_API = new Api("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient apiClient, Action action) {
            return succeeded();
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient apiClient, Action action) {
            return succeeded();
        }
    };

    private AppIndex() {
    }

    private static PendingResult<Status> succeeded() {
        return new PendingResult<Status>() {
            @Override
            public void setResultCallback(ResultCallback<? super Status> callback) {
                callback.onResult(new Status(0));
            }
        };
    }
}
