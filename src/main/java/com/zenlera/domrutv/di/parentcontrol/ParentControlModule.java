/*
 * Tells the injector to build an OpenParentControlPresenter from a ScreenRouter, making a new
 * presenter each time one is requested.
 */
package com.zenlera.domrutv.di.parentcontrol;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.openparentcontrol.OpenParentControlPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ParentControlModule {
    @Provides
    static OpenParentControlPresenter newParentControlDialog(ScreenRouter screenRouter) {
        return new OpenParentControlPresenter(screenRouter);
    }
}
