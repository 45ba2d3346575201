// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.MvpPresenter: the
// presenter base. It gets the view state registered for its class, passes views attached, detached
// and destroyed on to it, and calls onFirstViewAttach once, when the first view attaches.
package com.arellomobile.mvp;

import com.arellomobile.mvp.viewstate.MvpViewState;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class MvpPresenter<View extends MvpView> {

    private boolean firstLaunch = true;
    private final Set<View> views = Collections.newSetFromMap(new WeakHashMap<>());
    private final MvpViewState<View> viewState;
    private final View viewStateAsView;

    @SuppressWarnings("unchecked")
    public MvpPresenter() {
        MvpViewState<?> registered = MoxyReflector.getViewState(getClass());
        viewState = (MvpViewState<View>) registered;
        viewStateAsView = (View) registered;
    }

    protected void onFirstViewAttach() {
    }

    public void attachView(View view) {
        if (viewState != null) {
            viewState.attachView(view);
        }
        views.add(view);
        if (firstLaunch) {
            firstLaunch = false;
            onFirstViewAttach();
        }
    }

    public void detachView(View view) {
        if (viewState != null) {
            viewState.detachView(view);
        }
        views.remove(view);
    }

    public void destroyView(View view) {
        if (viewState != null) {
            viewState.destroyView(view);
        }
    }

    public Set<View> getAttachedViews() {
        return views;
    }

    public View getViewState() {
        return viewStateAsView;
    }

    public void onDestroy() {
    }
}
