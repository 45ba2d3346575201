/*
 * Base for fragments that pair a view with a view model through ViewModelHelper, forwarding each
 * lifecycle callback to the helper. It ties Rx subscriptions to the view's lifetime through
 * RxRegistry. Between onStart and onStop it listens for reconnect events and calls
 * restartFragment. Between onAttach and onDetach it keeps the hosting BaseViewModelActivity for
 * retained-fragment lookups. The other members are helpers that start MainActivity with an action
 * and extras for assets, compilations, subscriptions and packages, send analytics screen views and
 * open URLs.
 */
package com.zenlera.domrutv.ui.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.zenlera.core.ErCore;
import com.zenlera.domrutv.App;
import com.zenlera.domrutv.IBaseView;
import com.zenlera.domrutv.R;
import com.zenlera.domrutv.rx.RxRegistry;
import com.zenlera.domrutv.ui.BaseViewModelActivity;
import com.zenlera.domrutv.ui.main.MainActivity;
import com.zenlera.domrutv.utils.RetainedFragment;
import com.zenlera.domrutv.utils.Utils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.leakcanary.RefWatcher;

import eu.inloop.viewmodel.AbstractViewModel;
import eu.inloop.viewmodel.ViewModelHelper;

import rx.Subscription;

public class BaseFragment<ViewClass extends IBaseView, ViewModelClass extends AbstractViewModel<ViewClass>> extends Fragment implements IBaseView {

    private final ViewModelHelper<ViewClass, ViewModelClass> mViewModeHelper = new ViewModelHelper<>();

    private BaseViewModelActivity hostActivity;

    private Subscription subNetEvents;

    /**
     * Add subscription to a Registry
     */
    protected Subscription autorelease(Subscription subscription) {
        // The registry is keyed by this fragment, so onDestroyView releases this subscription
        // along with every other one registered here. Returning the argument lets a caller wrap a
        // subscribe call inline.
        RxRegistry.register(this, subscription);
        return subscription;
    }

    protected RetainedFragment getRetainedFragment(String TAG) {
        // This is also null before onAttach and after onDetach, so callers must handle a null
        // result.
        if (hostActivity == null) {
            return null;
        }
        return hostActivity.getRetainedFragment(TAG, this);
    }

    public RetainedFragment getRetainedInstance() {
        throw new IllegalStateException("not implemented");
    }

    /**
     * This uses the same action as showVodAsset but marks the asset as a schedule item and passes
     * its channel instead of a root id and age level.
     */
    protected void showEpgAsset(long id, long channelId) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("com.zenlera.domrutv.ui.vod_view_action");
        intent.putExtra("asset_id", id);
        intent.putExtra("is_schedule", true);
        intent.putExtra("channel_id", channelId);
        startActivity(intent);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper receives the saved state, the class from getViewModelClass() and the fragment
        // arguments to set up the view model.
        mViewModeHelper.onCreate(savedInstanceState, getViewModelClass(), getArguments());
    }

    public void buySVOD(long root_asset_id) {
        Intent buySVODIntent = new Intent("com.zenlera.domrutv.ui.buy_svod");
        buySVODIntent.putExtra("asset_id", root_asset_id);
        // Only receivers holding this permission get the broadcast. getActivity() is dereferenced,
        // so call this only while the fragment is attached.
        getActivity().sendBroadcast(buySVODIntent, "com.zenlera.domrutv.permission.LOCAL_BROADCAST");
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // The subscription is made on every start and cancelled in onStop, so restartFragment
        // fires only while the fragment is started. The emitted status value is ignored.
        subNetEvents = ErCore.reconnectEvents().subscribe(status -> restartFragment());
        mViewModeHelper.onStart();
    }

    @CallSuper
    @Override
    public void onStop() {
        mViewModeHelper.onStop();
        // subNetEvents is non-null here because onStart always runs before onStop.
        subNetEvents.unsubscribe();
        super.onStop();
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mViewModeHelper.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // hostActivity is set only for BaseViewModelActivity hosts, so getRetainedFragment returns null
        // under any other activity.
        if (activity instanceof BaseViewModelActivity) {
            BaseViewModelActivity base = (BaseViewModelActivity) activity;
            // The host's error flag is reset on every attach to a BaseViewModelActivity.
            base.resetErrorFlag();
            hostActivity = base;
        }
    }

    @CallSuper
    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        mViewModeHelper.onDestroyView(this);
        // This releases every subscription passed to autorelease, so none outlives the fragment's
        // view.
        RxRegistry.unregister(this);

        super.onDestroyView();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        mViewModeHelper.onDestroy(this);
        super.onDestroy();
        // The leak watcher is optional: when the app returns none, the fragment is not watched.
        RefWatcher refWatcher = App.getInstance().getRefWatcher();
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
    }

    // Called on network reconnect; subclasses override to reload their content
    protected void restartFragment() {

    }

    public Class<ViewModelClass> getViewModelClass() {
        // The default of null means no view model; setModelView rejects that, so subclasses that
        // bind a view must override this.
        return null;
    }

    protected void setModelView(@NonNull ViewClass view) {
        // For example, a subclass that calls setModelView without overriding getViewModelClass
        // fails here, and its class name appears in the message.
        if (getViewModelClass() == null) {
            throw new IllegalStateException("getViewModelClass() must be implemented in " + getClass().getSimpleName());
        }
        mViewModeHelper.setView(view);
    }

    public ViewModelClass getViewModel() {
        return mViewModeHelper.getViewModel();
    }

    protected Tracker getAppTracker() {
        return App.getInstance().getTracker();
    }

    @Override
    public void sendScreenView(int screenName){
        // screenName is a string resource id. It is resolved to text and set on the tracker before
        // the app-view hit is sent.
        String name = getString(screenName);
        Tracker tracker = App.getInstance().getTracker();
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getChildFragmentManager();
    }

    public static void tryOpenUrlInActivity(String url, Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // When no activity can handle ACTION_VIEW, the URL is copied to the clipboard instead and
        // a long toast reports that no browser was found.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ClipboardManager clipboard = (ClipboardManager) activity
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData
                    .newPlainText("simple text", intent.getData().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(activity, R.string.errorBrowserNotFound
                    , Toast.LENGTH_LONG).show();
        }
    }
    protected void showVodAsset(long id, int ageRating) {
        // A root id of -1 is passed when the asset has no separate root.
        showVodAsset(id, -1, ageRating);
    }

    protected void showVodAsset(long id, long rootID, int ageRating) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("com.zenlera.domrutv.ui.vod_view_action");
        intent.putExtra("asset_id", id);
        intent.putExtra("asset_root_id", rootID);
        // The age rating travels under the "level" extra, as it does in showCompilationAsset.
        intent.putExtra("level", ageRating);
        startActivity(intent);
    }

    protected void showCompilationAsset(long id, int ageRating) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("com.zenlera.domrutv.ui.compilation_view_action");
        intent.putExtra("asset_id", id);
        intent.putExtra("level", ageRating);
        startActivity(intent);
    }

    protected void showSubscriptionManagement() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("com.zenlera.domrutv.ui.subscription_view_action");
        startActivity(intent);
    }

    protected void showPackageCard(com.zenlera.core.api.entities.Package packag) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setAction("com.zenlera.domrutv.ui.package_view_action");
        intent.putExtra("package", packag);
        startActivity(intent);
    }

    protected void dismissDialogByTag(String tag) {
        // The lookup uses the activity's fragment manager, not the child one, and casts the
        // result. A fragment under this tag that is not a DialogFragment throws
        // ClassCastException, and a missing tag does nothing.
        DialogFragment retainedDialog = (DialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag(tag);
        if (retainedDialog != null) {
            retainedDialog.dismiss();
        }
    }

    @Override
    public void enableInteractions() {
        // The toggle applies to the child fragment manager, which is the same manager
        // provideFragmentManager returns.
        Utils.UI.enableInteractions(getChildFragmentManager());
    }

    @Override
    public void disableInteractions() {
        Utils.UI.disableInteractions(getChildFragmentManager());
    }

    @Override
    public void allowSubscriptionCancellation(Subscription s) {
        Utils.UI.allowSubscriptionCancellation(s);
    }
}
