// Stand-in for Moxy 1.5 (com.arellomobile:moxy), class com.arellomobile.mvp.MvpView:
// the marker interface of the views that presenters drive.
package com.arellomobile.mvp;

public interface MvpView {
}
