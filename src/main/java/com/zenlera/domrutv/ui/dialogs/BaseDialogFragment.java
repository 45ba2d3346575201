/*
 * Full-screen dialog base. Any click on the root view dismisses the dialog, and each resume
 * stretches the window to match its parent. The click listener is removed before the base resets
 * the injected views.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zenlera.domrutv.R;

public abstract class BaseDialogFragment<Presenter extends BasePresenter> extends BaseDialog2<Presenter> {

    private void dismissDialog(View v){
        dismiss();
    }

    /**
     * Replaces the base onViewCreated without calling it, so the view does not take the activity's
     * system UI flags.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnClickListener(this::dismissDialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // The layout is reapplied on every resume, once the dialog window exists.
        if (dialog != null && dialog.getWindow() != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onDestroyView() {
        if(getView() != null) getView().setOnClickListener(null);
        super.onDestroyView();
    }

    @Override
    public int getTheme(){
        return R.style.AppThemeDialog;
    }

}
