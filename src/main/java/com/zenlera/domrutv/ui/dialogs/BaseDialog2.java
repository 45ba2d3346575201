/*
 * Base for the app's dialog fragments. In onCreate it builds an optional presenter and, if that
 * presenter implements FragmentCallback, hands it the fragment manager. It implements DialogView
 * by turning interaction toggles into a throbber in the child fragment manager and messages into
 * short snackbars. The analytics tracker is assigned from outside the class and feeds cancel and
 * screen tracking. Injected views are reset before the view is destroyed.
 */
package com.zenlera.domrutv.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.zenlera.core.utils.logging.CallSite;
import com.zenlera.core.utils.logging.Logger;
import com.zenlera.domrutv.ui.InjectableFragment;
import com.zenlera.domrutv.ui.MessageHelper;
import com.zenlera.domrutv.ui.PageNameProvider;
import com.zenlera.domrutv.ui.callbacks.FragmentCallback;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;
import com.zenlera.domrutv.utils.AppUtils;
import com.zenlera.domrutv.utils.analytics.AnalyticsTracker;
import com.zenlera.domrutv.utils.analytics.ScreenName;

public abstract class BaseDialog2<Presenter extends BasePresenter>
        extends InjectableFragment
        implements DialogView, PageNameProvider {

    /**
     * Static, so it holds the class name of whichever instance of any subclass ran onCreate last;
     * show logs under this value.
     */
    protected static String tag = "";
    /**
     * Null until bound from outside. onCancel checks for null, but runDialogAction does not.
     */
    protected AnalyticsTracker analyticsTracker;

    Presenter presenter;

    protected Presenter getPresenter() {
        return presenter;
    }

    protected Presenter getBasePresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = this.getClass().getName();
        // Subclasses supply the presenter by overriding createPresenter; with the default,
        // presenter stays null and no callback is made.
        presenter = createPresenter();

        if (presenter != null && presenter instanceof FragmentCallback) {
            FragmentCallback dialog = (FragmentCallback) presenter;
            dialog.onFragmentAttached(getFragmentManager());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Copies the activity's system UI visibility flags onto the dialog view. This is skipped
        // when there is no activity or window.
        if (getActivity() == null || getActivity().getWindow() == null) return;
        int flags = getActivity().getWindow().peekDecorView().getSystemUiVisibility();
        view.setSystemUiVisibility(flags);
    }

    @Override
    public void onDestroyView() {
        // Nulls the injected view fields through the injector's reset before the view goes away.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // FEATURE_NO_TITLE has to be requested before content is set on the window, so it comes
        // ahead of super.setupDialog.
        if (style == STYLE_NO_TITLE) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
            }
        }
        super.setupDialog(dialog, style);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Hides the activity's action bar when it has one.
        if (getActivity().getActionBar() != null) getActivity().getActionBar().hide();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The fragment transaction cannot be committed after the activity's state is saved; the
        // exception is then logged and the dialog is not shown.
        try {
            super.show(manager, tag);
        }catch (IllegalStateException e){
            Logger.tag(this.tag).errorWithThrowable(CallSite.capture(), e, "show");
        }
    }

    public void showToastResource(int messageId) {
        // Despite the name, this shows a short snackbar on the fragment's root view.
        MessageHelper.showSnackbar(getView(), messageId, MessageHelper.Duration.SHORT);
    }

    public void showToast(String text) {
        MessageHelper.showSnackbarText(getView(), text, MessageHelper.Duration.SHORT);
    }

    @Override
    public void enableInteractions() {
        // Hiding the throbber is how interactions are re-enabled; disableInteractions shows it.
        AppUtils.UiUtils.hideThrobber(getChildFragmentManager());
    }

    @Override
    public void disableInteractions() {
        AppUtils.UiUtils.showThrobber(getChildFragmentManager());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel such as a touch outside is tracked only when a tracker is bound.
        if(analyticsTracker == null) {
            return;
        }
        analyticsTracker.trackCloseOutside();
    }

    /**
     * Requires analyticsTracker to be bound before the call.
     */
    protected void runDialogAction(String short_filed, ScreenName field) {
        analyticsTracker.trackScreen(getActivity(), short_filed, field);
    }

    protected Presenter createPresenter() {
        return null;
    }
}
