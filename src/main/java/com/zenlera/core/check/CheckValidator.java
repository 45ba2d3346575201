package com.zenlera.core.check;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public class CheckValidator implements Function<CheckState, MaybeSource<CheckState>> {

    @Override
    public MaybeSource<CheckState> apply(CheckState result) throws Exception {
        return validate(result);
    }

    /**
     * An empty list is treated as failure. One unsuccessful result fails the whole state.
     */
    public MaybeSource<CheckState> validate(CheckState result) throws Exception {
        if (result.results.isEmpty())
            return Maybe.error(new CheckException(result));

        boolean success = true;
        for (CheckResult checkResult : result.results) {
            if (!checkResult.success) {
                success = false;
                break;
            }
        }

        if (success)
            return Maybe.just(result);
        else
            return Maybe.error(new CheckException(result));
    }
}
