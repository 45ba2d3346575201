/*
 * Dialog presenter base whose tag is filled once from getTag.
 */
package com.zenlera.domrutv.ui.dialogs;

import com.zenlera.domrutv.ui.dialogs.multi.DialogView;

public abstract class BasePresenter<View extends DialogView> extends com.zenlera.domrutv.ui.base.BasePresenter<View> {
    /**
     * getTag runs during construction, before subclass fields are set, so it must not depend on
     * them.
     */
    final protected String tag = getTag();

    protected abstract String getTag();
}
