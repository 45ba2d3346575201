/*
 * Gates one item through parental control. runCheck requires a bundle, reads its ParentControlData
 * up front, takes the first ParentControl emission on the main thread, and evaluateControl picks
 * one branch in fixed priority: the PIN flag first, then the enabled flag, then rating and channel
 * blocking. Each branch that opens a screen through navigator returns NEED_USER_DECISION, and the
 * remaining outcomes are AUTO_SUCCESS. ContentAccessChecker runs it before buy, play and catchup.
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
import com.zenlera.core.check.ParentControlData;
import com.zenlera.domrutv.navigation2.ScreenRouter;
import com.zenlera.domrutv.ui.main.Screen;
import com.zenlera.domrutv.utils.AppPrefs;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Parental-control gate for one item. It reads the item's ParentControlData from the check bundle
 * and the first ParentControl value emitted by parentControlService.
 */
public class ParentControlCheck extends AbstractChecker {

    private final Context context;
    private final ScreenRouter navigator;
    private final AuthService authService;
    private final ParentControlService parentControlService;

    public ParentControlCheck(Context context, ScreenRouter navigator, AuthService authService,
                              ParentControlService parentControlService) {
        this.context = context;
        this.navigator = navigator;
        this.authService = authService;
        this.parentControlService = parentControlService;
    }

    @Override
    public CheckType getType() {
        return CheckType.PARENT_CONTROL;
    }

    @Override
    protected String getName() {
        return "CheckParentControlFunction";
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState state) {
        // Without a bundle, the check fails at once and parentControlService is never subscribed.
        if (state.getBundle() == null) {
            return Maybe.just(CheckStatus.FAIL);
        }

        // The item data is read once here and captured by the lambda below, so later bundle
        // changes are not seen.
        final ParentControlData content = state.getBundle().getParentControlData();
        return parentControlService.get().firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(opt -> evaluateControl(content, opt));
    }

    private MaybeSource evaluateControl(ParentControlData content, com.annimon.stream.Optional<ParentControl> opt)
            throws Exception {
        // If opt.isPresent() is false the check ends with FAIL, and opt.get() is never read.
        if (!opt.isPresent()) {
            return Maybe.just(CheckStatus.FAIL);
        }
        ParentControl parentControl = opt.get();

        // Determine the parental control scenario and delegate accordingly
        if (content.isRequiresPin()) {
            return checkSessionOnly(parentControl);
        } else if (content.isEnabled()) {
            return checkAdultAccess(parentControl);
        } else {
            return checkBlockedContent(parentControl, content);
        }
    }

    /**
     * requiresPin -- only OK when the session is already active.
     */
    private Maybe<CheckStatus> checkSessionOnly(ParentControl parentControl) {
        if (parentControl.isSessionActive()) {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }
        navigator.showUrl(Screen.VALIDATE_PASSWORD_DIALOG.name());
        return Maybe.just(CheckStatus.NEED_USER_DECISION);
    }

    /**
     * Content is enabled: asks for the adult content confirmation or the password,
     * or recommends parental control once.
     */
    private Maybe<CheckStatus> checkAdultAccess(ParentControl parentControl) {
        // Either flag being false opens the adult content dialog before the control state is
        // looked at.
        if (!authService.isFirstRun()
                || !AppPrefs.isAdultContentAgeConfirmed(context)) {
            navigator.openStackedScreen(Screen.OPEN_ADULT_CONTENT_DIALOG.name(), null);
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }

        if (parentControl.isActive()) {
            if (parentControl.isSessionActive()) {
                return Maybe.just(CheckStatus.AUTO_SUCCESS);
            }
            navigator.showUrl(Screen.VALIDATE_PASSWORD_DIALOG.name());
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }

        // The stored flag limits the recommendation dialog to one showing. After that, an inactive
        // control passes automatically.
        if (!AppPrefs.isParentControlRecommendation(context)) {
            AppPrefs.setParentControlRecommendation(context, true);
            navigator.openStackedScreen(Screen.OPEN_PARENT_CONTROL_DIALOG.name(), null);
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }

        return Maybe.just(CheckStatus.AUTO_SUCCESS);
    }

    /**
     * Otherwise asks for the password only when the content or the channel is blocked.
     */
    private Maybe<CheckStatus> checkBlockedContent(ParentControl parentControl,
                                                   ParentControlData content) {
        // Blocking counts only when isNeedToCheckBlock is true. For example, a blocked rating with
        // that flag false still gives AUTO_SUCCESS. Either a blocked rating or a blocked channel
        // id is enough.
        boolean needToCheck = parentControl.isNeedToCheckBlock()
                && (parentControl.isContentBlocked(content.getRating())
                || parentControl.isChannelBlocked(content.getItemId()));

        if (needToCheck) {
            navigator.showUrl(Screen.VALIDATE_PASSWORD_DIALOG.name());
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        }
        return Maybe.just(CheckStatus.AUTO_SUCCESS);
    }
}
