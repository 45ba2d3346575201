/*
 * Shows the offer for more devices and runs its purchase. newInstance stores a
 * WatchEveryWhereBundle in the arguments, onCreate hands it to the presenter, and the presenter
 * fills the text through showDevicesAndPrice. A tap on buy calls pay, which opens the purchase
 * screen. Its result returns in onActivityResult and goes to the presenter, which answers with
 * showPaymentDone, showPaymentError or onPaymentCancelled. Each of these clears the progress state
 * and closes the dialog.
 */
package com.zenlera.domrutv.ui.dialogs.watcheverywhereplus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.catalog.WatchEveryWhereBundle;
import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.ui.dialogs.BaseDialogFragment;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.view.ProgressButton;
import com.zenlera.domrutv.utils.AppUtils;

public class WatchEveryWherePlusDialogFragment extends BaseDialogFragment implements Injectable, WatchEveryWhereView {
  @InjectView(R.id.description) TextView description;
  @InjectView(R.id.buy) TextView buyButton;
  @InjectView(R.id.button) ProgressButton progressButton;

  /**
   * Package-private so the binder and the setter in this package can assign it.
   */
  WatchEveryWherePresenter presenter;

  /**
   * The key must match the one read in sendArgumentsToPresenter.
   */
  public static WatchEveryWherePlusDialogFragment newInstance(WatchEveryWhereBundle bundle) {
    Bundle args = new Bundle();
    args.putSerializable("BUNDLE_WATCH_EVERYWHERE_PLUS", bundle);
    WatchEveryWherePlusDialogFragment fragment = new WatchEveryWherePlusDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected BasePresenter createPresenter() {
    return getPresenter();
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs on every creation, so a presenter made anew for a dialog restored from saved state gets
    // the purchase too.
    sendArgumentsToPresenter();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_watch_everywhere_plus, container, false);
    // Views must be injected before the presenter calls showDevicesAndPrice or the progress
    // methods, because those methods use these fields.
    ButterKnife.inject(this, view);
    return view;
  }

  protected WatchEveryWherePresenter getPresenter() {
    return presenter;
  }

  private void sendArgumentsToPresenter() {
    Bundle arguments = getArguments();
    // Without arguments the presenter keeps whatever purchase it already had.
    if (arguments == null) {
      return;
    }
    ((WatchEveryWherePresenter) getBasePresenter()).setPurchase((WatchEveryWhereBundle) arguments.getSerializable("BUNDLE_WATCH_EVERYWHERE_PLUS"));
  }

  @Override public void showDevicesAndPrice(int devices, int price) {
    // For example, devices 3 and price 299 are passed as the format arguments of the two string
    // resources.
    description.setText(getString(R.string.watch_every_where_devices, devices));
    buyButton.setText(getString(R.string.watch_every_where_price, price));
  }

  @Override public void startPurchase(PurchaseItem purchaseItem) {
    Intent intent = AppUtils.createInAppIntent(purchaseItem, true);
    // 10001 is the request code of the purchase screen, handled in onActivityResult
    startActivityForResult(intent, 10001);
  }

  @Override public void showPaymentDone(boolean isActivation, String info) {
    // Progress is cleared first; then the target fragment, if one is set, receives RESULT_OK with
    // the extras below before the dialog closes.
    enableInteractions();
    Intent intent = new Intent();
    intent.putExtra("extra_is_activation", true);
    intent.putExtra("extra_info", info);
    if (getTargetFragment() != null) {
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
    dismiss();
  }

  @Override public void showPaymentError(String reason, boolean showManual) {
    enableInteractions();
    // The reason is shown as a long toast, and the dialog closes without sending a result to the
    // target fragment.
    Toast.makeText(getContext(), reason, Toast.LENGTH_LONG).show();
    dismiss();
  }

  @Override public void onPaymentCancelled() {
    enableInteractions();
    dismissWithResult();
  }

  /**
   * Reports RESULT_CANCELED with an empty intent to the target fragment, if one is set, and then
   * dismisses the dialog itself.
   */
  private void dismissWithResult() {
    if (getTargetFragment() != null) {
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, new Intent());
    }
    getDialog().dismiss();
  }

  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // When the user cancels the dialog, the target gets the same cancelled result as for a
    // cancelled purchase.
    dismissWithResult();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Other request codes reach only the super call.
      case 10001:
        ((WatchEveryWherePresenter) getBasePresenter()).handlePurchaseResult(resultCode, data);
        break;
    }
  }

  /**
   * enableInteractions and disableInteractions only switch the progress state of the
   * ProgressButton.
   */
  @Override public void enableInteractions() {
    progressButton.setProgress(false);
  }

  @Override public void disableInteractions() {
    progressButton.setProgress(true);
  }

  @OnClick(R.id.buy) public void onBuyClicked() {
    ((WatchEveryWherePresenter) getBasePresenter()).pay();
  }

  @Override public String getPageName() {
    return "WatchEveryWherePlusDialogFragment";
  }
}
