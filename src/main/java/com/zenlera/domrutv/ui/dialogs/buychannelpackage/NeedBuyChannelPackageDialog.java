/*
 * Dialog that tells the user a channel package must be bought, shows that package, and reports the
 * user's choice to the CHANNEL_PACKAGE check in CheckRegistry. On first creation the SeriesOffer
 * from the arguments goes to the presenter, which answers through showPackageInfo. The subscribe
 * button asks the presenter to open a purchase dialog, which is started from here with this
 * fragment as its target. A successful purchase result confirms the check and dismisses.
 * Cancelling the dialog, pressing the cancel button and opening the package card each cancel the
 * check and dismiss.
 */
package com.zenlera.domrutv.ui.dialogs.buychannelpackage;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.catalog.SeriesOffer;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.utils.AppUtils;

public class NeedBuyChannelPackageDialog extends BaseDialog implements NeedBuyChannelPackageDialogView, Injectable {
    private static final String ARGUMENT_PACKAGE = "argument_package";
    /**
     * Request code set on the purchase dialog in showPurchaseDialog and matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PURCHASE = 575;

    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.title)
    TextView title;
    @InjectView(R.id.description)
    TextView description;
    @InjectView(R.id.detail)
    TextView detail;

    /**
     * Assigned from outside, by NeedBuyChannelPackageDialogInjector or the presenter binder's
     * setPresenter; createPresenter and providePresenter return it as is.
     */
    NeedBuyChannelPackagePresenter presenter;

    @Override protected BasePresenter createPresenter() {
        return providePresenter();
    }

    protected NeedBuyChannelPackagePresenter providePresenter() {
        return presenter;
    }

    public static NeedBuyChannelPackageDialog newInstance(SeriesOffer assetPackage) {
        NeedBuyChannelPackageDialog dialog = new NeedBuyChannelPackageDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ARGUMENT_PACKAGE, assetPackage);
        dialog.setArguments(arguments);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
        return dialog;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the package only when there is no saved state and arguments exist; on recreation
        // the presenter is not asked to load again.
        if ((savedInstanceState == null) && (getArguments() != null)) {
            ((NeedBuyChannelPackagePresenter) getPresenter())
                    .loadPackage((SeriesOffer) getArguments().getSerializable(ARGUMENT_PACKAGE));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_need_buy_asset, container, false);
        ButterKnife.inject(this, v);
        return v;
    }

    @Override public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        cancelCheckAndDismiss();
    }

    /**
     * Unlike onCancel(DialogInterface), this button path also reports the cancel to
     * analyticsTracker before cancelling the check.
     */
    @OnClick(R.id.cancel) void onCancel() {
        analyticsTracker.trackCancel();
        cancelCheckAndDismiss();
    }

    @OnClick(R.id.subscribe) void onSubscribe() {
        providePresenter().subscribe();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only a RESULT_OK for REQUEST_CODE_PURCHASE confirms the check; any other result
                // leaves the dialog open and the check neither confirmed nor cancelled.
                case REQUEST_CODE_PURCHASE:
                    CheckRegistry.getRegistrar(CheckType.CHANNEL_PACKAGE).confirm();
                    dismiss();
                    break;
            }
        }
    }

    @Override public void showPurchaseDialog(MediaItem item) {
        BuyAssetDialogFragment dialog = BuyAssetDialogFragment.newInstance(item, true);
        dialog.setTargetFragment(this, REQUEST_CODE_PURCHASE);
        dialog.show(getFragmentManager(), "");
    }

    private void cancelCheckAndDismiss() {
        CheckRegistry.getRegistrar(CheckType.CHANNEL_PACKAGE).cancel();
        dismiss();
    }

    @OnClick(R.id.detail) void onChannelPackageOpen() {
        providePresenter().openPackage();
        // The presenter's navigation request is made first, and only then is the check cancelled
        // and the dialog closed.
        cancelCheckAndDismiss();
    }

    @Override public void showPackageInfo(long id, String title, ResourceRef imageSrc) {
        // The parameter title shadows the TextView field, hence this.title for the view.
        this.title.setText(title);
        description.setText(String.format(getString(R.string.message_need_buy_channel_package_description), title));
        detail.setText(getString(R.string.detail_package));

        String imageUrl = AppUtils.ImageUrls.buildImageUrlPresetH(imageSrc);
        // Example: on a tablet with a non-null URL the image is shown and tagged for monitoring;
        // on a phone with a URL it is hidden and nothing is reported; a null URL hides it and
        // reports a missing image for id on either kind of device.
        if (getResources().getBoolean(R.bool.tablet_ui) && (imageUrl != null)) {
            image.setImageURI(Uri.parse(imageUrl));
            image.setVisibility(View.VISIBLE);
            ImageLoadingMonitor.putRequestTag(imageUrl, "ASSET_POSTER");
        } else {
            image.setVisibility(View.GONE);
            if (imageUrl == null) {
                ImageLoadingMonitor.reportMissingImage(id, "ASSET_POSTER");
            }
        }
    }

    @Override public String getPageName() {
        return NeedBuyChannelPackageDialog.class.getSimpleName();
    }
}
