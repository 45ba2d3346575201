package com.zenlera.domrutv.ui.dialogs.changepassword;

import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;

/**
 * Returns a new ChangePasswordViewState on every call to a().
 */
public class ChangePasswordViewStateProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new ChangePasswordViewState();
    }
}
