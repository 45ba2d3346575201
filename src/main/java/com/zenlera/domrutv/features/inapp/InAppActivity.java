/*
 * Hosts a single purchase screen: it reads the purchase item and activation flag from the
 * launching intent, hands them to InAppPresenter, and turns the presenter's outcome into an
 * activity result. The presenter drives the flow through InAppView callbacks, and BillingHelper,
 * created with this activity, is shared with the presenter. Success returns RESULT_OK with the
 * item description, while failure or cancellation returns RESULT_CANCELED. The account picker
 * round trip goes out through startActivityForPurchase and comes back through onActivityResult.
 */
package com.zenlera.domrutv.features.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.zenlera.core.utils.purchase.items.PurchaseItem;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.ui.BaseActivity;
import com.zenlera.domrutv.ui.base.StartupPresenter;
import com.zenlera.domrutv.ui.dialogs.BaseDialog;
import com.zenlera.domrutv.utils.billing.BillingHelper;

public class InAppActivity extends BaseActivity implements InAppView {
  /**
   * Shared by startActivityForPurchase and onActivityResult, so only the account picker's result
   * is forwarded to the presenter.
   */
  private static final int REQUEST_CODE_ADD_ACCOUNT = 324;

  /**
   * Built with this activity when the activity is constructed; attachPresenter passes it to the
   * presenter before any billing call.
   */
  private final BillingHelper resultListener = new BillingHelper(this);

  InAppPresenter presenter;

  //region Presenter

  @Override
  protected StartupPresenter createPresenter() {
    return attachPresenter();
  }

  /**
   * Needs the presenter field to be set already, by PresenterInjector or the
   * InAppPresenterProvider binding, because it calls setBillingHelper on it.
   */
  protected InAppPresenter attachPresenter() {
    presenter.setBillingHelper(resultListener);
    return presenter;
  }
  //endregion

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_purchase);

    final Intent purchaseIntent = getIntent();
    // With no intent the presenter shows an error; otherwise the activation flag defaults to true
    // when the extra is absent.
    if (purchaseIntent == null) {
      ((InAppPresenter) getPresenter()).showError(2);
    } else {
      PurchaseItem purchaseItem = purchaseIntent.getParcelableExtra("purchase_item_key");
      boolean activate = purchaseIntent.getBooleanExtra("purchase_is_activation_key", true);
      ((InAppPresenter) getPresenter()).initialize(purchaseItem, activate);
    }
  }

  /**
   * Lets the presenter disconnect BillingHelper before the activity is torn down.
   */
  @Override
  public void onDestroy() {
    ((InAppPresenter) getPresenter()).subscribeOnStart();
    super.onDestroy();
  }

  protected boolean isTabletLayout() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  /**
   * Failure result: RESULT_CANCELED with the text under "purchase_fail_reason", which lets the
   * caller tell it apart from finishCancelled, whose data is null.
   */
  @Override
  public void finishWithError(final String message) {
    Intent data = new Intent();
    data.putExtra("purchase_fail_reason", message);
    setResult(Activity.RESULT_CANCELED, data);
    finish();
  }

  @Override
  public void showErrorResId(final int errorResId) {
    finishWithError(getString(errorResId));
  }

  @Override
  public void finishWithSuccess(final String description) {
    Intent data = new Intent();
    data.putExtra("purchase_info", description);
    setResult(Activity.RESULT_OK, data);
    finish();
  }

  @Override
  public void finishCancelled() {
    setResult(Activity.RESULT_CANCELED, null);
    finish();
  }

  @Override
  public void showAccountError() {
    BaseDialog dialog = new BaseDialog.Builder(this)
        .setTitle(R.string.purchase_error_account_title)
        .setMessage(R.string.purchase_error_account_text)
        .setPositiveButton(R.string.ok)
        .build();

    // The positive button leads to the account picker, and a cancel turns into a presenter error.
    dialog.setListener(new BaseDialog.SimpleDialogCallback() {
      @Override
      public void onPositive() {
        ((InAppPresenter) getPresenter()).onCompletableFinally();
      }

      @Override
      public void onCancelled() {
        ((InAppPresenter) getPresenter()).onMaybeFinally();
      }
    });
    dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful return from the account picker resumes billing; other codes and results
    // are ignored here.
    if (REQUEST_CODE_ADD_ACCOUNT == requestCode && Activity.RESULT_OK == resultCode) {
      ((InAppPresenter) getPresenter()).onSingleFinally();
    }
  }

  @Override
  public void startActivityForPurchase(final Intent accountPicker) {
    startActivityForResult(accountPicker, REQUEST_CODE_ADD_ACCOUNT);
  }

}
