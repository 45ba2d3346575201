// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.MvpDelegate: binds the
// presenters of a view (activity, fragment or custom view) through the presenter binders registered
// for its class, and passes the view's lifecycle on to them. Presenters are kept by tag while a view
// is recreated (the delegate tag travels in the saved state); a presenter is destroyed when the last
// delegate that uses it is destroyed. Child delegates (custom views) follow their parent.
package com.arellomobile.mvp;

import android.os.Bundle;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MvpDelegate<Delegated> {

    private static final String KEY_TAG = "com.arellomobile.mvp.MvpDelegate.KEY_TAG";

    private static final Map<String, MvpPresenter<?>> presentersByTag = new HashMap<>();
    private static final Map<MvpPresenter<?>, String> tagsByPresenter = new HashMap<>();
    private static final Map<MvpPresenter<?>, Set<String>> delegateTagsByPresenter = new HashMap<>();

    private final Delegated delegated;
    private MvpDelegate<?> parentDelegate;
    private String childId;
    private String delegateTag;
    private boolean viewDestroyed;
    private final List<MvpPresenter<? super Delegated>> presenters = new ArrayList<>();
    private final List<MvpDelegate<?>> childDelegates = new ArrayList<>();

    public MvpDelegate(Delegated delegated) {
        this.delegated = delegated;
    }

    public void setParentDelegate(MvpDelegate<?> delegate, String childId) {
        this.parentDelegate = delegate;
        this.childId = childId;
        if (delegate != null && !delegate.childDelegates.contains(this)) {
            delegate.childDelegates.add(this);
        }
    }

    public void onCreate() {
        onCreate(null);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (delegateTag == null) {
            if (parentDelegate != null && parentDelegate.delegateTag != null) {
                delegateTag = parentDelegate.delegateTag + " " + childId;
            } else if (savedInstanceState != null && savedInstanceState.getString(KEY_TAG) != null) {
                delegateTag = savedInstanceState.getString(KEY_TAG);
            } else {
                delegateTag = delegated.getClass().getName() + "$" + UUID.randomUUID();
            }
        }
        if (presenters.isEmpty()) {
            bindPresenters();
        }
    }

    @SuppressWarnings("unchecked")
    private void bindPresenters() {
        for (Class<?> viewClass = delegated.getClass(); viewClass != null && viewClass != Object.class;
             viewClass = viewClass.getSuperclass()) {
            for (Object binder : MoxyReflector.getPresenterBinders(viewClass)) {
                List<PresenterField<Delegated>> fields =
                        ((PresenterBinder<Delegated>) binder).getPresenterFields();
                for (PresenterField<Delegated> field : fields) {
                    MvpPresenter<? super Delegated> presenter = obtainPresenter(field);
                    if (presenter != null) {
                        field.bind(delegated, presenter);
                        presenters.add(presenter);
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private MvpPresenter<? super Delegated> obtainPresenter(PresenterField<Delegated> field) {
        String tag = field.getPresenterClass().getName() + "$" + field.getTag(delegated);
        if (field.getPresenterType() == PresenterType.LOCAL) {
            tag = delegateTag + "$" + tag;
        }
        MvpPresenter<?> presenter = presentersByTag.get(tag);
        if (presenter == null) {
            presenter = field.providePresenter(delegated);
            if (presenter == null) {
                return null;
            }
            presentersByTag.put(tag, presenter);
            tagsByPresenter.put(presenter, tag);
        }
        Set<String> users = delegateTagsByPresenter.get(presenter);
        if (users == null) {
            users = new HashSet<>();
            delegateTagsByPresenter.put(presenter, users);
        }
        users.add(delegateTag);
        return (MvpPresenter<? super Delegated>) presenter;
    }

    public void onAttach() {
        viewDestroyed = false;
        for (MvpPresenter<? super Delegated> presenter : presenters) {
            if (!presenter.getAttachedViews().contains(delegated)) {
                presenter.attachView(delegated);
            }
        }
        for (MvpDelegate<?> child : new ArrayList<>(childDelegates)) {
            if (!child.viewDestroyed) {
                child.onAttach();
            }
        }
    }

    public void onDetach() {
        for (MvpPresenter<? super Delegated> presenter : presenters) {
            if (presenter.getAttachedViews().contains(delegated)) {
                presenter.detachView(delegated);
            }
        }
        for (MvpDelegate<?> child : new ArrayList<>(childDelegates)) {
            child.onDetach();
        }
    }

    public void onDestroyView() {
        viewDestroyed = true;
        for (MvpPresenter<? super Delegated> presenter : presenters) {
            presenter.destroyView(delegated);
        }
        for (MvpDelegate<?> child : new ArrayList<>(childDelegates)) {
            child.onDestroyView();
        }
    }

    public void onDestroy() {
        for (MvpDelegate<?> child : new ArrayList<>(childDelegates)) {
            child.onDestroy();
        }
        if (parentDelegate != null) {
            parentDelegate.childDelegates.remove(this);
        }
        for (MvpPresenter<? super Delegated> presenter : presenters) {
            Set<String> users = delegateTagsByPresenter.get(presenter);
            if (users != null) {
                users.remove(delegateTag);
                if (!users.isEmpty()) {
                    continue;
                }
            }
            delegateTagsByPresenter.remove(presenter);
            String tag = tagsByPresenter.remove(presenter);
            if (tag != null) {
                presentersByTag.remove(tag);
            }
            presenter.onDestroy();
        }
        presenters.clear();
    }

    public void onSaveInstanceState() {
        onSaveInstanceState(new Bundle());
    }

    public void onSaveInstanceState(Bundle outState) {
        if (outState != null && delegateTag != null && parentDelegate == null) {
            outState.putString(KEY_TAG, delegateTag);
        }
        for (MvpDelegate<?> child : new ArrayList<>(childDelegates)) {
            child.onSaveInstanceState();
        }
    }
}
