/*
 * Presenter for the open-parent-control dialog. Its only action asks the injected ScreenRouter to
 * open the parent-control screen.
 */
package com.zenlera.domrutv.ui.dialogs.openparentcontrol;

import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.dialogs.BasePresenter;
import com.zenlera.domrutv.ui.dialogs.multi.DialogView;
import com.zenlera.domrutv.ui.main.Screen;

public class OpenParentControlPresenter extends BasePresenter<DialogView> {
    private final ScreenRouter router;

    public OpenParentControlPresenter(ScreenRouter router) {
        this.router = router;
    }

    @Override
    protected String getTag() {
        return "OpenParentControlDialogPresenter";
    }

    void navigateToParentControl() {
        // The screen is named by the enum constant's name string, and the second argument is
        // passed as null.
        router.openScreen(Screen.PARENT_CONTROL_SCREEN.name(), null);
    }
}
