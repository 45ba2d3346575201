/*
 * Shows a dialog asking the user to pay for a series, with its title, a description, an optional
 * poster and buttons to open the series card, subscribe or cancel. The series comes in as an
 * argument and reaches the presenter once, on first creation. The presenter then pushes text and
 * poster back through setSerialInfo and setPoster. A successful purchase result under the fixed
 * request code registers the serial check, while any cancel unregisters it, and both dismiss the
 * dialog.
 */
package com.zenlera.domrutv.ui.dialogs.buyserial;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenlera.core.api.content.MediaItem;
import com.zenlera.core.api.catalog.Series;
import com.zenlera.core.api.model.ResourceRef;
import com.zenlera.core.check.CheckRegistry;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.contract.Injectable;
import com.zenlera.domrutv.monitoring2.ImageLoadingMonitor;
import com.zenlera.domrutv.ui.dialogs.BaseDialog3;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment;
import com.zenlera.domrutv.utils.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Диалог оплаты показа
 */
public class NeedBuySerialDialog extends BaseDialog3 implements Injectable, NeedBuySerialView {
  private static final String ARGUMENT_SERIAL = "argument_serial";
  private static final int REQUEST_CODE_BUY_SERIAL = 575;

  @InjectView(R.id.image) SimpleDraweeView image;
  @InjectView(R.id.title) TextView title;
  @InjectView(R.id.description) TextView description;
  @InjectView(R.id.detail) TextView detail;

  @Override protected BasePresenter getBasePresenter() {return getPresenter();}
  protected NeedBuySerialDialogPresenter getPresenter() {return presenter;}
  /**
   * Assigned from outside, by PresenterInjector or the presenter binding, not created here; it
   * must be set before onCreate, which casts and uses it through getBasePresenter.
   */
  NeedBuySerialDialogPresenter presenter;

  public static NeedBuySerialDialog newInstance(Series serial) {
    NeedBuySerialDialog dialog = new NeedBuySerialDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable(ARGUMENT_SERIAL, serial);
    dialog.setArguments(bundle);
    dialog.setStyle(STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth);
    return dialog;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Only on first creation, so a recreated dialog does not pass the series again and restart the
    // detail load.
    if (savedInstanceState == null && getArguments() != null) {
      ((NeedBuySerialDialogPresenter) getBasePresenter())
          .setSerial((Series) getArguments().getSerializable(ARGUMENT_SERIAL));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.dialog_need_buy_asset, container, false);
    ButterKnife.inject(this, v);
    return v;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Both checks are needed: any other request code or a non-OK result leaves the dialog open and
    // the check unchanged.
    if (resultCode == Activity.RESULT_OK && REQUEST_CODE_BUY_SERIAL == requestCode) {
      CheckRegistry.getRegistrar(CheckType.SERIAL).register();
      dismiss();
    }
  }

  /**
   * Runs when the dialog itself is cancelled, for example by back press, so it releases the serial
   * check the same way the cancel button does.
   */
  @Override public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    cancelAndDismiss();
  }

  @OnClick(R.id.cancel)
  void onCancel() {
    Analytics.trackCancel();
    cancelAndDismiss();
  }

  private void cancelAndDismiss() {
    CheckRegistry.getRegistrar(CheckType.SERIAL).unregister();
    dismiss();
  }

  @OnClick(R.id.detail)
  void onSerialOpen() {
    // Opens the series card through the presenter's router, then closes this dialog without
    // touching the serial check.
    presenter.openSerial();
    dismiss();
  }

  @OnClick(R.id.subscribe)
  void onSubscribe() {
    presenter.onSubscribeClicked();
  }

  //region View

  @Override public void showPurchaseDialog(MediaItem asset) {
    BuyAssetDialogFragment fragment = BuyAssetDialogFragment.newInstance(asset, true);
    // Setting this dialog as target with REQUEST_CODE_BUY_SERIAL is what routes the purchase
    // result back to onActivityResult.
    fragment.setTargetFragment(this, REQUEST_CODE_BUY_SERIAL);
    fragment.show(getFragmentManager(), "");
  }

  @Override public void setSerialInfo(String serialTitle, String serialDescription) {
    title.setText(serialTitle);
    // The format string gets two values: the series title, then the offer detail title that the
    // presenter passes as description.
    description.setText(String.format(getString(R.string.message_need_buy_serial_description), serialTitle, serialDescription));
    detail.setText(getString(R.string.detail));
  }

  @Override public void setPoster(ResourceRef poster) {
    String imageUrlPresetH = AppUtils.ImageUrls.buildImageUrlPresetH(poster);
    // The poster is shown only on tablet layouts and only when a URL could be built from the
    // reference; otherwise the image view stays as the layout left it.
    if (getResources().getBoolean(R.bool.tablet_ui) && imageUrlPresetH != null) {
      image.setImageURI(Uri.parse(imageUrlPresetH));
      image.setVisibility(View.VISIBLE);
      ImageLoadingMonitor.putRequestTag(imageUrlPresetH, "ASSET_POSTER");
    }
  }

  @Override public String getPageName() {
    return "NeedBuySerialDialog";
  }

  //endregion
}
