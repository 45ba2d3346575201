// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.presenter.PresenterType:
// LOCAL presenters belong to one view (delegate), GLOBAL ones are shared by tag.
package com.arellomobile.mvp.presenter;

public enum PresenterType {
    LOCAL,
    GLOBAL
}
