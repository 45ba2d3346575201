/*
 * Serves as the base reply envelope that other reply types extend.
 */
package com.zenlera.core.api.entities;

public class Result {
    public int result;
    @Deprecated
    public Boolean success;
    public Error error;
    public long version;

    public Result() {
    }

    public Result(int result) {
        this.result = result;
    }

    /**
     * Needs a non-null error plus either result other than 1 or success set to false; with result
     * 1 and success null it never reports failure.
     */
    public boolean isFailure() {
        return error != null
                && (result != 1
                || (success != null && success.equals(false)));
    }
}
