/*
 * Shows a frameless, dimmed progress dialog that starts non-cancelable. If it is created while
 * TrobberPresenter holds a request, a 15-second timer makes it cancelable. Cancelling disposes
 * that request. Dismissing clears the stored request, cancels the "trobber" performance trace and
 * drops pending timers.
 */
package com.zenlera.domrutv.ui.dialogs.trobber;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring2.PerformanceMonitor;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public class TrobberDialog extends BaseDialog2 implements Injectable, DialogView {
    public static final String TAG = TrobberDialog.class.getCanonicalName();

    TrobberPresenter presenter;

    /**
     * Created on the first onCreate with the calling thread's looper and kept afterwards. Because
     * it is static, removeCallbacksAndMessages on it clears pending callbacks for every instance.
     */
    private static Handler handler;

    private Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, 0);
        setCancelable(false);

        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs in onStart, once the dialog's window exists. 0.5 dims the content behind to half.
        setDimAmount(0.5f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_trobber, container, false);
        ButterKnife.inject(this, view);

        // With no stored request no timer is set, so the throbber stays non-cancelable until code
        // dismisses it.
        if (((TrobberPresenter) getBasePresenter()).getDisposable() != null) scheduleDismiss();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending enableCancel so it cannot run after the view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public BasePresenter createPresenter() {
        return getPresenter();
    }

    // While a request is running, the dialog becomes cancelable after 15 seconds.
    private void scheduleDismiss() {
        handler.postDelayed(this::enableCancel, 15000L);
    }

    private void enableCancel() {
        setCancelable(true);
        // Uses the Dialog saved in onCreateDialog.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return this.dialog = super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        ((TrobberPresenter) getBasePresenter()).disposeRequest();
        // The request is disposed first; onDismiss then clears the reference to it.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PerformanceMonitor.cancelTrace("trobber");
        ((TrobberPresenter) getBasePresenter()).setDisposable(null);
        handler.removeCallbacksAndMessages(null);
        super.onDismiss(dialog);
    }

    private void setDimAmount(float dimAmount) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public String getPageName() {
        return "Trobber";
    }

    public TrobberPresenter getPresenter() {
        return presenter;
    }
}
