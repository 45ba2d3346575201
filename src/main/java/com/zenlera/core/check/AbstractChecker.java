/*
 * Base for one step in a check chain: given the accumulated CheckState, it yields a CheckResult.
 * apply delegates to check. check stops early when an earlier step failed or was cancelled;
 * otherwise it runs the subclass's runCheck. It then turns the status into a result, waiting on
 * the type's shared CheckSignal when the user must decide.
 */
package com.zenlera.core.check;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public abstract class AbstractChecker implements Function<CheckState, MaybeSource<CheckResult>> {

    /**
     * Stream of user decisions for this checker's type. CheckRegistry hands the same CheckSignal
     * to every checker of that type.
     */
    private final Observable<Boolean> signal;

    protected final String name;

    protected AbstractChecker() {
        signal = CheckRegistry.getRegistrar(getType()).observe();
        name = getName();
    }

    @Override
    public MaybeSource<CheckResult> apply(CheckState state) throws Exception {
        return check(state);
    }

    protected abstract String getName();

    protected abstract Maybe<CheckStatus> runCheck(CheckState state);

    public abstract CheckType getType();

    /**
     * preCheck, and with it runCheck, is subscribed on the io scheduler; the status then reaches
     * toResult on the Android main thread. If runCheck completes empty, the whole Maybe completes
     * without a result.
     */
    public Maybe<CheckResult> check(CheckState state) throws Exception {
        return Maybe.just(state)
                .flatMap(this::preCheck)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::toResult);
    }

    private Maybe<CheckStatus> preCheck(CheckState state) {
        if (state.isFailed())
            return Maybe.just(CheckStatus.FAIL);

        if (state.isCancelled())
            return Maybe.just(CheckStatus.CANCEL);

        return runCheck(state);
    }

    /**
     * Maps the status to the flags (success, cancelled, fromUser). For example, CANCEL gives
     * (false, true, true), which CheckResult.getStatus reads back as CANCEL.
     */
    private Maybe<CheckResult> toResult(CheckStatus status) {
        switch (status) {
            case NEED_USER_DECISION:
                return askUser();

            case AUTO_SUCCESS:
                return Maybe.just(new CheckResult(getType().toString(), true, false, false));

            case CANCEL:
                return Maybe.just(new CheckResult(getType().toString(), false, true, true));

            case USER_SUCCESS:
                return Maybe.just(new CheckResult(getType().toString(), true, false, true));

            // FAIL lands here as a plain failed result.
            default:
                return Maybe.just(new CheckResult(getType().toString(), false, false, false));
        }
    }

    /**
     * Takes only the first decision emitted after subscription. The signal is a PublishSubject, so
     * a decision sent before this checker starts waiting is never seen.
     */
    private Maybe<CheckResult> askUser() {
        return signal
                .firstElement()
                .map(this::toResultFromDecision);
    }

    /**
     * true yields a user success. false yields an unsuccessful, cancelled result, so a refusal
     * cancels the rest of the chain rather than failing it.
     */
    private CheckResult toResultFromDecision(Boolean userSuccess) throws Exception {
        return new CheckResult(getType().toString(), userSuccess, !userSuccess, true);
    }
}
