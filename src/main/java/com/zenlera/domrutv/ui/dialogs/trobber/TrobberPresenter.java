/*
 * Keeps the throbber's pending request in a static field, so every presenter instance reads and
 * replaces the same one. TrobberDialog checks it for the cancel timer, disposes it on cancel and
 * clears it on dismiss.
 */
package com.zenlera.domrutv.ui.dialogs.trobber;

import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

import io.reactivex.disposables.Disposable;

public class TrobberPresenter extends BasePresenter<DialogView> {
    // Shared by all instances: the request the throbber is waiting for.
    private static Disposable disposable;

    @Override
    protected String getTag() {
        return "TrobberPresenter";
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public void setDisposable(Disposable disposable) {
        TrobberPresenter.disposable = disposable;
    }

    public void disposeRequest() {
        // Does nothing when no request is stored or it is already disposed. The reference is kept
        // until setDisposable(null).
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }
}
