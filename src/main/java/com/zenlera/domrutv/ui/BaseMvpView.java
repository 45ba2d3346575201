/*
 * Base view that drives an MVP presenter from its own window lifecycle, through a child
 * MvpDelegate placed under a parent delegate. When the view attaches to a window, it builds the
 * delegate once, takes the presenter from setup() and attaches. When it detaches from the window,
 * it detaches the delegate and destroys the delegate's view. Messages for the user are shown as
 * short snackbars on the root view.
 */
package com.zenlera.domrutv.ui;

import android.content.Context;

import com.arellomobile.mvp.MvpDelegate;
import com.zenlera.domrutv.monitoring.AnalyticsTracker;
import com.zenlera.domrutv.ui.base.BaseView;
import com.zenlera.domrutv.ui.base.RxPresenter;
import com.zenlera.domrutv.ui.view.showcaseviews.AbstractShowcaseView;

public abstract class BaseMvpView<Presenter extends RxPresenter> extends AbstractShowcaseView implements BaseView {
    /**
     * Package-private so BaseMvpViewInjector can set it directly; it stays null until that
     * happens.
     */
    AnalyticsTracker analyticsTracker;
    /**
     * Overwritten on every attachPresenter call with whatever setup() returns, which is null
     * unless a subclass overrides setup.
     */
    Presenter presenter;

    public Presenter getPresenter() {
        return presenter;
    }

    /**
     * Read only when the delegate is first built, so changing it after the first attach does not
     * affect the existing delegate.
     */
    private MvpDelegate parentDelegate;
    private MvpDelegate<BaseView> mvpDelegate;

    public BaseMvpView(Context context, MvpDelegate parentDelegate) {
        super(context);
        setParentDelegate(parentDelegate);
    }

    /**
     * Its result is handed to the delegate together with the parent delegate, and it is read only
     * once, at creation.
     */
    public abstract String createAdapter();

    protected void setParentDelegate(MvpDelegate parentDelegate) {
        this.parentDelegate = parentDelegate;
    }

    private void initMvpDelegate() {
        // attachPresenter runs on every window attach and every setData call, so this guard keeps
        // delegate creation and onCreate to one run per instance.
        if (mvpDelegate != null) {
            return;
        }
        mvpDelegate = new MvpDelegate<>(this);
        mvpDelegate.setParentDelegate(parentDelegate, createAdapter());
        mvpDelegate.onCreate();
    }

    protected void initAdapter() {
        mvpDelegate.onSaveInstanceState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachPresenter();
    }

    public void attachPresenter() {
        initMvpDelegate();
        presenter = setup();
        mvpDelegate.onAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mvpDelegate.onDetach();
        mvpDelegate.onDestroyView();
    }

    @Override
    public void showResource(int messageRes) {
        MessageHelper.showSnackbar(getRootView(), messageRes, MessageHelper.Duration.SHORT);
    }

    @Override
    public void showText(String message) {
        MessageHelper.showSnackbarText(getRootView(), message, MessageHelper.Duration.SHORT);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void setPageName(String pageName) {
        // NOP
    }

    @Override
    public void setPreviousPageName(String pageName) {
        // NOP
    }

    protected void setData(String mediaId) {
        attachPresenter();
    }

    protected Presenter setup() {
        return null;
    }
}
