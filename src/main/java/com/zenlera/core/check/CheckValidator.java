/*
 * Final gate of a chain: passes the state through unchanged when every recorded result succeeded,
 * and otherwise signals a CheckException error.
 */
package com.zenlera.core.check;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Function;

public class CheckValidator implements Function<CheckState, MaybeSource<CheckState>> {

    @Override
    public MaybeSource<CheckState> apply(CheckState state) throws Exception {
        return validate(state);
    }

    public MaybeSource<CheckState> validate(CheckState state) throws Exception {
        // An empty result list is rejected as well, although chains built by CheckChain always
        // hold the seed entry.
        if (state.results.isEmpty())
            return Maybe.error(new CheckException(state));

        boolean success = true;
        // Stops at the first unsuccessful result. Cancelled results count as unsuccessful, but
        // CheckFactory drops a state whose last result is cancelled before this runs.
        for (CheckResult checkResult : state.results) {
            if (!checkResult.success) {
                success = false;
                break;
            }
        }

        if (success)
            return Maybe.just(state);
        else
            return Maybe.error(new CheckException(state));
    }
}
