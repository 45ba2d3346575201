// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.PresenterBinder:
// lists the presenter fields of one view class.
package com.arellomobile.mvp;

import com.arellomobile.mvp.presenter.PresenterField;

import java.util.List;

public abstract class PresenterBinder<PresentersContainer> {

    public abstract List<PresenterField<PresentersContainer>> getPresenterFields();
}
