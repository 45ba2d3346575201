// Stand-in for Google Play services (com.google.android.gms.common.api.PendingResult): the result of
// a Play services call, handed to a callback when it is there.
package com.google.android.gms.common.api;

public abstract class PendingResult<R> {

    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
