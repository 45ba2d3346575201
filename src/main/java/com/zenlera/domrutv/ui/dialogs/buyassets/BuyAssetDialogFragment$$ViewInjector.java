/*
 * Connects the purchase dialog's inflated layout to the fragment. Each required view is looked up
 * by id, cast to its field's type and stored in that field. The buy, cancel and other-method
 * clicks and the coupon switch toggle are forwarded to the fragment's handlers. reset nulls the
 * stored fields once the views are released.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class BuyAssetDialogFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetDialogFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the inflated root view. findRequiredView fails on the first listed id that is
   * missing from it, so every id here must exist in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.price, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buyButton' and method 'onBuyClicked'");
    target.buyButton = finder.castView(view, R.id.buy, "field 'buyButton'");
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // calls onBuyClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onBuyClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onCancelClicked'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onCancelClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.other_method, "field 'otherMethodButton' and method 'onOtherClicked'");
    target.otherMethodButton = finder.castView(view, R.id.other_method, "field 'otherMethodButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onOtherClicked();
        }
      });
    // The switch uses a checked-change listener rather than a click listener, so onCouponSelected
    // gets the new state on every toggle, including one made by setChecked from code.
    view = finder.findRequiredView(source, R.id.coupons, "field 'useCouponsText' and method 'onCouponSelected'");
    target.useCouponsText = finder.castView(view, R.id.coupons, "field 'useCouponsText'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onCouponSelected(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.current_purchase_type, "field 'currentPurchaseType'");
    target.currentPurchaseType = finder.castView(view, R.id.current_purchase_type, "field 'currentPurchaseType'");
  }

  /**
   * Only the fields are cleared; the listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.content = null;
    target.titleText = null;
    target.priceText = null;
    target.buyButton = null;
    target.cancel = null;
    target.otherMethodButton = null;
    target.useCouponsText = null;
    target.currentPurchaseType = null;
  }
}
