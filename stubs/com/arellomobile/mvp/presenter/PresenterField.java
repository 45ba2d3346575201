// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.presenter.PresenterField:
// one presenter field of a view, as the generated *PresenterBinder classes describe it.
package com.arellomobile.mvp.presenter;

import com.arellomobile.mvp.MvpPresenter;

public abstract class PresenterField<PresentersContainer> {

    protected final String tag;
    protected final PresenterType presenterType;
    protected final String presenterId;
    protected final Class<? extends MvpPresenter> presenterClass;

    protected PresenterField(String tag, PresenterType presenterType, String presenterId,
                             Class<? extends MvpPresenter> presenterClass) {
        this.tag = tag;
        this.presenterType = presenterType;
        this.presenterId = presenterId;
        this.presenterClass = presenterClass;
    }

    public abstract void bind(PresentersContainer container, MvpPresenter presenter);

    public abstract MvpPresenter<?> providePresenter(PresentersContainer delegated);

    public String getTag(PresentersContainer delegated) {
        return tag;
    }

    public PresenterType getPresenterType() {
        return presenterType;
    }

    public Class<? extends MvpPresenter> getPresenterClass() {
        return presenterClass;
    }
}
