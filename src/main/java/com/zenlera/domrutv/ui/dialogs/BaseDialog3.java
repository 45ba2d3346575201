/*
 * Same as BaseDialog2 but with a minimum-width dialog theme.
 */
package com.zenlera.domrutv.ui.dialogs;

import com.zenlera.domrutv.R;

public abstract class BaseDialog3<Presenter extends BasePresenter> extends BaseDialog2<Presenter> {

    @Override
    public int getTheme(){
        return R.style.AppThemeDialog_MinWidth;
    }
}
