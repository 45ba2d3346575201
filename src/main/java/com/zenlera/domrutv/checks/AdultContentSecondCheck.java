/*
 * Second adult content step, run after AdultContentFirstCheck by
 * ContentAccessChecker.checkAdultContent. It reads the first ParentControl value and asks for the
 * password only when parental control is on without an open session. Every other present value
 * passes automatically.
 */
package com.zenlera.domrutv.checks;

import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdultContentSecondCheck extends AbstractChecker {
    private final ScreenRouter screenRouter;
    private final ParentControlService parentControlService;

    public AdultContentSecondCheck(ScreenRouter screenRouter,
                                   ParentControlService parentControlService) {
        this.screenRouter = screenRouter;
        this.parentControlService = parentControlService;
    }

    @Override
    public CheckType getType() {
        return CheckType.PARENT_CONTROL;
    }

    @Override
    protected String getName() {
        return "CheckShouldShowAdultPortersSecondFunction";
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState state) {
        // Only the first emission is used. The main thread is needed because the evaluation may
        // call screenRouter.showUrl.
        return parentControlService.get().firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(opt -> evaluateAdultSecond(opt));
    }

    private MaybeSource evaluateAdultSecond(com.annimon.stream.Optional<ParentControl> opt)
            throws Exception {
        // If opt.isPresent() is false the check ends with FAIL, and opt.get() is never read.
        if (!opt.isPresent()) {
            return Maybe.just(CheckStatus.FAIL);
        }
        ParentControl control = opt.get();
        // Truth table: active with no session opens the password dialog. An inactive control, or
        // an active one with a session, gives AUTO_SUCCESS.
        if (control.isActive() && !control.isSessionActive()) {
            screenRouter.showUrl(Screen.VALIDATE_PASSWORD_DIALOG.name());
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }
        return Maybe.just(CheckStatus.AUTO_SUCCESS);
    }
}
