/*
 * Lets the user pick a set-top box on which to subscribe to a package or deactivate it.
 * newInstance packs the title, overlap flag, subscribe/unsubscribe flag and box list into
 * arguments. onCreate restores them, onCreateView may reveal the overlap warning, and onStart
 * fills the labels and the device spinner. The outcome goes to the target fragment's
 * onActivityResult, either SUCCESS_RESULT_CODE with the chosen box's nuid under NUID or
 * CANCEL_RESULT_CODE. Both paths call getTargetFragment() without a null check, so a target
 * fragment must be set before showing.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.entities.BillingStb;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.adapter.AdapterSpinnerOneLineText;

import java.util.List;

public class PackageSubscriptionDialogFragment extends DialogFragment
{
    private static final String ARG_STB_LIST  = "stb_list";
    private static final String ARG_OVERLAPS = "overlaps";

    /**
     * Result codes passed as resultCode to the target fragment's onActivityResult.
     */
    public static final int SUCCESS_RESULT_CODE = 1;
    public static final int CANCEL_RESULT_CODE  = 2;
    /**
     * Intent extra key carrying the selected box's nuid on success.
     */
    public static final String NUID               = "nuid";
    private static final String ARG_TITLE           = "title";
    private static final String ARG_NEED_SUBSCRIBE = "need_subscribe";


    String        title;
    boolean needSubscribe;
    /**
     * Starts as an empty list and is replaced in onCreate by the list stored in the arguments.
     */
    BillingStb.BilingStbList mStbList = new BillingStb.BilingStbList();
    @InjectView (R.id.textViewSortingTitle) TextView mSortingTitle;
    @InjectView (R.id.packageTitle) TextView mTitle;

    @InjectView (R.id.packageSubscriptionStbSelector)
    Spinner mDevicesSpinner;
    @InjectView(R.id.packageSubscriptionDeviceSelectContainer) View mDvrContainer;
    @InjectView (R.id.subscribeButton) Button mSubscribeButton;
    @InjectView (R.id.pkgOverlapWarningText) TextView overlapsText;
    private boolean overlaps;


    public static PackageSubscriptionDialogFragment newInstance(String title, boolean overlapsWithRootPackage, boolean needSubscribe, BillingStb.BilingStbList BilingStbs)
    {
        PackageSubscriptionDialogFragment dialogFragment = new PackageSubscriptionDialogFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_OVERLAPS, overlapsWithRootPackage);
        args.putBoolean(ARG_NEED_SUBSCRIBE, needSubscribe);
        args.putSerializable(ARG_STB_LIST, BilingStbs);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            title= getArguments().getString(ARG_TITLE);
            needSubscribe = getArguments().getBoolean(ARG_NEED_SUBSCRIBE);
            // The stored list must be the serializable BilingStbList put there by newInstance, or
            // this cast fails.
            mStbList = (BillingStb.BilingStbList) getArguments().getSerializable(ARG_STB_LIST);
            // Defaults to false, so the overlap warning stays hidden when the flag was never
            // stored.
            overlaps = getArguments().getBoolean(ARG_OVERLAPS, false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(
                R.layout.dialog_package_subscription, null);
        ButterKnife.inject(this, rootView);
        // The warning shows only for a subscription that overlaps; for example, overlaps true with
        // needSubscribe false leaves it as the layout sets it.
        if (overlaps && needSubscribe) {
            this.overlapsText.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @OnClick(R.id.subscribeButton)
    void onSubscribe()
    {
        // The spinner position is used directly as an index into mStbList, which relies on the
        // spinner adapter being built from that same list in initUI.
        int selected = mDevicesSpinner.getSelectedItemPosition();
        String selectedDeviceNuid = mStbList.get(selected).nuid;
        Intent intent = new Intent();
        intent.putExtra(NUID, selectedDeviceNuid);
        getTargetFragment().onActivityResult(getTargetRequestCode(), SUCCESS_RESULT_CODE, intent);
        dismiss();
    }

    /**
     * Reports cancellation with an empty intent before dismissing.
     */
    @Override
    public void onCancel(final DialogInterface dialog)
    {
        getTargetFragment().onActivityResult(getTargetRequestCode(), CANCEL_RESULT_CODE, new Intent());
        dismiss();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Runs on each start, after onCreateView has injected the views that initUI writes to.
        initUI();
    }

    private void initUI()
    {
        mTitle.setText(title);
        // needSubscribe picks the subscribe or the deactivate wording for both the label and the
        // button.
        mSortingTitle.setText(needSubscribe?getString(R.string.subscribePackageDevice):getString(R.string.unsubscribePackageDevice));
        mSubscribeButton.setText(needSubscribe?getString(R.string.epgCardButtonPackageText):getString(R.string.packageDeactivation));

        List<String > names = BillingStb.stbsName(mStbList);

        AdapterSpinnerOneLineText adapterDevice = new AdapterSpinnerOneLineText(getActivity(), R.layout.adapter_spinner_text_left, names);
        mDevicesSpinner.setAdapter(adapterDevice);
    }

}
