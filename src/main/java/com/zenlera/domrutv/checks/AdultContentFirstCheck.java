/*
 * Decides, from the first ParentControl value that parentControlService emits, whether adult
 * content may go ahead or which dialog the user must answer first. runCheck takes that first
 * value, moves to the Android main thread and hands it to evaluateAdultFirst. Every branch that
 * opens a screen through screenRouter returns NEED_USER_DECISION, and every other branch returns
 * AUTO_SUCCESS or FAIL. The decision tree matches ParentControlCheck.checkAdultAccess, but no item
 * bundle is read.
 */
package com.zenlera.domrutv.checks;

import android.content.Context;

import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.AppPrefs;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class AdultContentFirstCheck extends AbstractChecker {
    private final AuthService authService;
    private final Context context;
    private final ScreenRouter screenRouter;
    private final ParentControlService parentControlService;

    public AdultContentFirstCheck(Context context, ScreenRouter screenRouter,
                                  AuthService authService,
                                  ParentControlService parentControlService) {
        this.context = context;
        this.screenRouter = screenRouter;
        this.authService = authService;
        this.parentControlService = parentControlService;
    }

    @Override
    public CheckType getType() {
        return CheckType.PARENT_CONTROL;
    }

    @Override
    protected String getName() {
        return "CheckShouldShowAdultPortersFirstFunction";
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState state) {
        // firstElement keeps only the first emission, so later ParentControl updates are ignored.
        // An empty source completes with no status. observeOn puts the screenRouter calls in
        // evaluateAdultFirst on the main thread.
        return parentControlService.get().firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(opt -> evaluateAdultFirst(opt));
    }

    private MaybeSource evaluateAdultFirst(com.annimon.stream.Optional<ParentControl> opt)
            throws Exception {
        // If opt.isPresent() is false the check ends with FAIL, and opt.get() is never read.
        if (!opt.isPresent()) {
            return Maybe.just(CheckStatus.FAIL);
        }
        final ParentControl control = opt.get();
        // Both flags must hold for the control-state branches to run. For example, a first run
        // with age not yet confirmed falls through to the adult content dialog at the end.
        if (authService.isFirstRun() && AppPrefs.isAdultContentAgeConfirmed(context)) {
            if (control.isActive()) {
                if (control.isSessionActive()) {
                    return Maybe.just(CheckStatus.AUTO_SUCCESS);
                }
                // Parental control is on but no session is open, so the password must be entered
                // first.
                screenRouter.showUrl(Screen.VALIDATE_PASSWORD_DIALOG.name());
                return Maybe.just(CheckStatus.NEED_USER_DECISION);
            }
            // The flag is stored before the dialog opens, so the recommendation is offered once.
            // Later runs with control off end in AUTO_SUCCESS.
            if (!AppPrefs.isParentControlRecommendation(context)) {
                AppPrefs.setParentControlRecommendation(context, true);
                screenRouter.openStackedScreen(Screen.OPEN_PARENT_CONTROL_DIALOG.name(), null);
                return Maybe.just(CheckStatus.NEED_USER_DECISION);
            }
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }
        screenRouter.openStackedScreen(Screen.OPEN_ADULT_CONTENT_DIALOG.name(), null);
        return Maybe.just(CheckStatus.NEED_USER_DECISION);
    }
}
