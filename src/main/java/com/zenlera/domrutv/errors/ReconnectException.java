/*
 * Checked exception that only carries another throwable as its cause.
 */
package com.zenlera.domrutv.errors;

public class ReconnectException extends Exception {
    public ReconnectException(Throwable throwable) {
        super(throwable);
    }
}
