/*
 * A LOGIN checker that passes when the session's token scope is USER and otherwise shows the login
 * screen, returning NEED_USER_DECISION. Only the first session value is read, and the decision
 * runs on the main thread, where the navigator is called.
 */
package com.zenlera.domrutv.checks;

import com.zenlera.core.api.auth.TokenScope;
import com.zenlera.core.api.data.service.AuthService;
import com.zenlera.core.check.AbstractChecker;
import com.zenlera.core.check.CheckState;
import com.zenlera.core.check.CheckStatus;
import com.zenlera.core.check.CheckType;
import com.zenlera.domrutv.navigation2.ScreenRouter;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginFunction extends AbstractChecker {

    private final AuthService authService;
    private final ScreenRouter navigator;

    public LoginFunction(ScreenRouter navigator, AuthService authService) {
        this.navigator = navigator;
        this.authService = authService;
    }

    @Override
    public CheckType getType() {
        return CheckType.LOGIN;
    }

    @Override
    public Maybe<CheckStatus> runCheck(CheckState checkState) {
        // An empty session stream gives an empty Maybe with no status.
        return authService.observeSession().firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleLoginState);
    }

    private MaybeSource<CheckStatus> handleLoginState(TokenScope state) throws Exception {
        // Any scope other than USER, including null, leads to the login screen.
        if (state != TokenScope.USER) {
            navigator.showLogin(false, true);
            return Maybe.just(CheckStatus.NEED_USER_DECISION);
        } else {
            return Maybe.just(CheckStatus.AUTO_SUCCESS);
        }
    }

    @Override
    protected String getName() {
        return "CheckLoginFunction";
    }
}
