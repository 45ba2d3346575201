/*
 * Commands a presenter sends to any screen: loading state, messages by resource id or text,
 * readiness and page names.
 */
package com.zenlera.domrutv.ui.base;

import com.arellomobile.mvp.MvpView;

public interface BaseView extends MvpView {

    void showLoading();

    void hideLoading();

    void showResource(int stringId);

    void showText(String text);

    void onReady();

    void setPageName(String pageName);

    void setPreviousPageName(String pageName);
}
