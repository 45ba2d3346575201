/*
 * Shows a frameless loading dialog that starts out not cancelable. Once a Subscription is handed
 * to it, the dialog becomes cancelable 15 seconds later, and cancelling it unsubscribes that
 * Subscription. The Handler and Subscription are static, so they are shared by every instance and
 * outlive recreation. onCreate re-arms the delayed cancel while a subscription is still stored.
 * onDismiss clears the subscription and any pending callback.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;

import rx.Subscription;

public class Trobber extends DialogFragment {

    @SuppressWarnings("unused")
    public static final String TAG = Trobber.class.getCanonicalName();

    /**
     * Created by the first onCreate, so it is null until some instance has reached onCreate.
     */
    private static Handler handler;

    private static Subscription subscription;
    private Dialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, 0);
        setCancelable(false);
        if (handler == null) {
            handler = new Handler();
        }
        if (subscription != null) {
            allowCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_trobber, container, false);
        ButterKnife.inject(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        // Drops the pending cancel-enabling callback so it cannot run after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Needs onCreate to have run first, because allowCancel posts to the handler created there.
     */
    public void allowSubscriptionCancellation(Subscription s) {
        subscription = s;
        allowCancel();
    }

    /** Makes the dialog cancelable after 15 seconds. */
    private void allowCancel() {
        handler.postDelayed(() -> {
            setCancelable(true);
            // Uses the dialog kept by onCreateDialog.
            dialog.setCanceledOnTouchOutside(true);
        }, 15000);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return dialog = super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared so a later instance's onCreate does not re-arm cancelling for a finished
        // operation.
        subscription = null;
        handler.removeCallbacksAndMessages(null);
        super.onDismiss(dialog);
    }
}
