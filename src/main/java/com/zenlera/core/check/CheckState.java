/*
 * Pairs a bundle with the ordered results of the checks run so far; checkers read it to decide
 * whether to proceed.
 */
package com.zenlera.core.check;

import java.util.List;

public class CheckState {

    private final CheckBundle bundle;
    final List<CheckResult> results;

    public CheckState(CheckBundle bundle, List<CheckResult> results) {
        this.bundle = bundle;
        this.results = results;
    }

    /**
     * Both checks read only the last result, so the list must not be empty; CheckChain's seed
     * entry ensures that. Failed means neither successful nor cancelled.
     */
    boolean isFailed() {
        return !results.get(results.size() - 1).success &&
                !results.get(results.size() - 1).cancelled;
    }

    boolean isCancelled() {
        return results.get(results.size() - 1).cancelled;
    }

    /**
     * True if any LOGIN, CHANNEL_PACKAGE or SERIAL result was a success decided by the user;
     * results are matched by the type name string.
     */
    public boolean hasUserSuccess() {
        for (CheckResult checkResult : results) {
            if (          checkResult.checkType.equals(CheckType.LOGIN.toString())
                       || checkResult.checkType.equals(CheckType.CHANNEL_PACKAGE.toString())
                       || checkResult.checkType.equals(CheckType.SERIAL.toString())) {
                if (checkResult.getStatus().equals(CheckStatus.USER_SUCCESS))
                    return true;
            }
        }
        return false;
    }

    public CheckBundle getBundle() {
        return bundle;
    }
}
