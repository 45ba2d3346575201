/*
 * Dialog that asks the user to pick a device from a BillingStb list, either to subscribe a package
 * on it or to deactivate it. The title, the needSubscribe flag and the list travel through the
 * arguments from newInstance. onCreate reads them, and each onStart fills the views from them.
 * Pressing the button returns the chosen entry's trName to the target fragment as RESULT_OK, and
 * cancelling returns RESULT_CANCELED with an empty Intent. needSubscribe switches the caption and
 * the button text between subscribing and deactivating.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;

import java.util.List;

public class ChooseStbDialogFragment extends BaseDialog3 implements Injectable {
    @InjectView(R.id.packageTitle)
    TextView titleView;

    @InjectView(R.id.textViewSortingTitle)
    TextView sortingTitle;

    @InjectView(R.id.packageSubscriptionStbSelector)
    Spinner devicesSpinner;

    @InjectView(R.id.subscribeButton)
    TextView subscribeButton;

    @InjectView(R.id.pkgOverlapWarningText)
    TextView overlapsText;

    private String title;
    private boolean needSubscribe;
    /**
     * Starts as an empty list, but onCreate replaces it with whatever the arguments hold under
     * stb_list.
     */
    private BillingStb.BilingStbList stbList = new BillingStb.BilingStbList();
    private boolean overlaps;

    public static ChooseStbDialogFragment newInstance(final String title, boolean needSubscribe, BillingStb.BilingStbList stbList) {
        ChooseStbDialogFragment dialog = new ChooseStbDialogFragment();
        final Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("need_subscribe", needSubscribe);
        args.putSerializable("stb_list", stbList);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // The no-title feature is requested on the fresh dialog before any content is set, as
            // Android requires for requestFeature.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            needSubscribe = getArguments().getBoolean("need_subscribe");
            stbList = (BillingStb.BilingStbList) getArguments().getSerializable("stb_list");
            // Defaults to false when the arguments have no overlaps key; the warning text shows
            // only when this flag and needSubscribe are both true.
            overlaps = getArguments().getBoolean("overlaps", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_choose_stb, container, false);
        ButterKnife.inject(this, rootView);
        if (overlaps && needSubscribe) {
            overlapsText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @OnClick(R.id.subscribeButton)
    void onSubscribe() {
        // Relies on the spinner rows being in the same order as stbList, because the position
        // indexes the list directly.
        int idx = devicesSpinner.getSelectedItemPosition();
        String trName = stbList.get(idx).trName;
        Intent intent = new Intent();
        intent.putExtra("extra_tr_name", trName);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        }
        dismiss();
    }

    /**
     * Cancelling sends RESULT_CANCELED with an empty Intent, so the target can tell it apart from
     * a subscribe, which carries extra_tr_name.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreateView has already bound the views by now; they are refilled from the fields on
        // every start, with a new spinner adapter each time.
        updateViews();
    }

    private void updateViews() {
        titleView.setText(title);
        sortingTitle.setText(needSubscribe ? getString(R.string.subscribePackageDevice) : getString(R.string.unsubscribePackageDevice));
        subscribeButton.setText(needSubscribe ? getString(R.string.epgCardButtonPackageText) : getString(R.string.packageDeactivation));
        // The spinner rows are the names that stbsName derives from stbList.
        List<String> list = BillingStb.stbsName(stbList);
        AdapterSpinnerOneLineText adapter = new AdapterSpinnerOneLineText(getActivity(), R.layout.adapter_spinner_text_left, list);
        devicesSpinner.setAdapter(adapter);
    }

    @Override
    public String getPageName() {
        return "ChooseStbDialogFragment";
    }
}
