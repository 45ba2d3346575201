// Stand-in for Play services Tasks (com.google.android.gms.tasks.OnCompleteListener): called when a
// task has finished, successfully or not.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
