/*
 * One checker's outcome, tagged with the check type's name. getStatus turns the three flags back
 * into a CheckStatus.
 */
package com.zenlera.core.check;

class CheckResult {
    public final String checkType;
    final boolean success;
    final boolean cancelled;
    private final boolean fromUser;

    CheckResult(String checkType, boolean success, boolean cancelled, boolean fromUser) {
        this.checkType = checkType;
        this.success = success;
        this.cancelled = cancelled;
        this.fromUser = fromUser;
    }

    /**
     * Cancelled takes precedence over success, so (success=true, cancelled=true) reads as CANCEL.
     * This method never returns NEED_USER_DECISION.
     */
    CheckStatus getStatus() {
        if (cancelled)
            return CheckStatus.CANCEL;
        else if (success) {
            if (fromUser)
                return CheckStatus.USER_SUCCESS;
            else
                return CheckStatus.AUTO_SUCCESS;
        } else
            return CheckStatus.FAIL;
    }
}
