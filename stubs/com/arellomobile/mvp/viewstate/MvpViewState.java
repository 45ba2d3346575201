// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.viewstate.MvpViewState:
// base of the generated *ViewState / *$$State classes. They record each call in mViewCommands
// (beforeApply), run it on every view in mViews, then call afterApply; a view that attaches gets the
// queued commands it has not had yet.
package com.arellomobile.mvp.viewstate;

import com.arellomobile.mvp.MvpView;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class MvpViewState<View extends MvpView> {

    protected ViewCommands<View> mViewCommands = new ViewCommands<>();
    protected Set<View> mViews = Collections.newSetFromMap(new WeakHashMap<>());
    /** Commands a view had already received when it was detached; not replayed when it comes back. */
    private final Map<View, Set<ViewCommand<View>>> detachedViewStates = new WeakHashMap<>();

    public void attachView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("Mvp view must be not null");
        }
        if (!mViews.add(view)) {
            return;
        }
        Set<ViewCommand<View>> currentState = detachedViewStates.remove(view);
        if (currentState == null) {
            currentState = Collections.emptySet();
        }
        if (!mViewCommands.isEmpty()) {
            mViewCommands.reapply(view, currentState);
        }
    }

    public void detachView(View view) {
        mViews.remove(view);
        Set<ViewCommand<View>> currentState = Collections.newSetFromMap(new WeakHashMap<>());
        currentState.addAll(mViewCommands.getCurrentState());
        detachedViewStates.put(view, currentState);
    }

    public void destroyView(View view) {
        detachedViewStates.remove(view);
    }
}
