/*
 * Shows a confirmation dialog offering to open the parent-control screen. Both cancel routes, the
 * button and the system cancel callback, go through closeDialog: it notifies the optional
 * listener, resets the PARENT_CONTROL check registrar and dismisses. Confirming notifies the
 * listener, asks the presenter to navigate and dismisses. The presenter field must be set, by
 * OpenParentControlInjector or the binder, before createPresenter or a confirm click reads it.
 */
package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog2;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;

public class OpenParentControlDialog extends BaseDialog2 implements Injectable {
    public interface Listener {
        void onOpenConfirmed();

        void onCancelConfirmed();
    }

    OpenParentControlPresenter presenter;
    OpenParentControlDialog.Listener listener;

    public static OpenParentControlDialog newInstance() {
        OpenParentControlDialog dialog = new OpenParentControlDialog();
        // No title bar, and a device-default light dialog theme with a minimum width.
        dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        return dialog;
    }

    public void setListener(OpenParentControlDialog.Listener listener) {
        this.listener = listener;
    }

    @Override protected BasePresenter createPresenter() {
        return getPresenter();
    }

    protected OpenParentControlPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        closeDialog();
    }

    @OnClick(R.id.button_cancel) void onCancel() {
        closeDialog();
    }

    private void closeDialog() {
        if (listener != null) {
            listener.onCancelConfirmed();
        }
        CheckRegistry.getRegistrar(CheckType.PARENT_CONTROL).reset();
        dismiss();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_parent_control_open, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    /**
     * Unlike closeDialog, this path leaves the PARENT_CONTROL registrar untouched. presenter is
     * dereferenced without a null check.
     */
    @OnClick(R.id.button_open) void onParentControlOpen() {
        if (listener != null) {
            listener.onOpenConfirmed();
        }
        presenter.navigateToParentControl();
        dismiss();
    }

    @Override
    public String getPageName() {
        return "OpenParentControlDialog";
    }
}
