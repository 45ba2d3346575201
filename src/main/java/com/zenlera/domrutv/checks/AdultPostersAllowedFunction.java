/*
 * A PARENT_CONTROL checker that decides from the first parent-control value whether the check
 * passes without asking the user. It reads one element from the parent-control source and combines
 * it with the auth service's first-run flag and two flags stored in app preferences. Every path
 * that produces a status ends in AUTO_SUCCESS or FAIL, and no screen is ever opened.
 */
package com.zenlera.domrutv.checks;

import android.content.Context;

import com.annimon.stream.Optional;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.api.data.service.ParentControlService;
import com.zenlera.core.api.entities.ParentControl;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.utils.AppPrefs;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

public class AdultPostersAllowedFunction extends AbstractChecker {

    private final ParentControlService parentControlSource;
    private final AuthService authService;
    private final Context context;

    public AdultPostersAllowedFunction(Context context, AuthService authService, ParentControlService parentControlSource) {
        this.context = context;
        this.authService = authService;
        this.parentControlSource = parentControlSource;
    }

    @Override
    public CheckType getType() {
        return CheckType.PARENT_CONTROL;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        // firstElement takes only the current value. If the source completes without emitting, the
        // Maybe is empty and no status is produced.
        return parentControlSource.get().firstElement()
                .flatMap(this::evaluate);
    }

    private MaybeSource<CheckStatus> evaluate(Optional<ParentControl> controlFromCache) throws Exception {

        // A missing cached control is a plain FAIL, not an error.
        if (!controlFromCache.isPresent()) {
            return Maybe.just(CheckStatus.FAIL);
        }

        ParentControl control = controlFromCache.get();
        // AUTO_SUCCESS only on a first run with age confirmed, when either the control is active
        // with an active session, or the control is inactive and the recommendation preference is
        // set. Example: first run, age confirmed, control active, session inactive gives FAIL.
        if (authService.isFirstRun() && AppPrefs.isAdultContentAgeConfirmed(context)) {
            if (control.isActive()) {
                if (control.isSessionActive()) {
                    return Maybe.just(CheckStatus.AUTO_SUCCESS);
                } else {
                    return Maybe.just(CheckStatus.FAIL);
                }
            } else {
                if (AppPrefs.isParentControlRecommendation(context)) {
                    return Maybe.just(CheckStatus.AUTO_SUCCESS);
                } else {
                    return Maybe.just(CheckStatus.FAIL);
                }
            }
        } else {
            return Maybe.just(CheckStatus.FAIL);
        }
    }

    @Override
    protected String getName() {
        return "CheckAdultPostersAllowedFunction";
    }
}
