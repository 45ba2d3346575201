/*
 * Connects the purchase-error dialog's layout to its fragment. Five views are required and stored
 * in fields, and the other-method button forwards clicks to onOtherClicked. A cancel view, if the
 * layout has one, forwards clicks to onCancelClicked. reset clears only the stored fields.
 */
package com.zenlera.domrutv.ui.dialogs.buyassets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenlera.domrutv.R;

public class BuyAssetErrorDialogFragment$$ViewInjector<T extends com.zenlera.domrutv.ui.dialogs.buyassets.BuyAssetErrorDialogFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.message, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.message, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.other_method_title, "field 'otherMethodText'");
    target.otherMethodText = finder.castView(view, R.id.other_method_title, "field 'otherMethodText'");
    view = finder.findRequiredView(source, R.id.other_method, "field 'otherMethodButton'");
    target.otherMethodButton = finder.castView(view, R.id.other_method, "field 'otherMethodButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View v) {
          target.onOtherClicked();
        }
      });
    // Cancel is optional and has no field. When the layout lacks it, the listener is skipped, and
    // reset has nothing to clear for it.
    view = finder.findOptionalView(source, R.id.cancel, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onCancelClicked();
          }
        });
    }
  }

  @Override public void reset(T target) {
    target.content = null;
    target.titleText = null;
    target.messageText = null;
    target.otherMethodText = null;
    target.otherMethodButton = null;
  }
}
