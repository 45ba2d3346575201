package com.zenlera.domrutv.ui.dialogs.trobber;

import com.b.a.b.a_2;
import com.zenlera.domrutv.di.i;
import com.zenlera.domrutv.di.m;
import com.zenlera.domrutv.ui.dialogs.multi.DialogPresenterComponent;

public class TrobberDialogFactory extends m {
    @Override
    public a_2<? extends i> a() {
        // Returns a new DialogPresenterComponent on every call.
        return new DialogPresenterComponent();
    }
}
