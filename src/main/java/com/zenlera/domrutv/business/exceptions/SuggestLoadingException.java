/*
 * Unchecked exception with a fixed message, signalling that suggests failed to load.
 */
package com.zenlera.domrutv.business.exceptions;

public class SuggestLoadingException extends RuntimeException {
    public SuggestLoadingException() {
        super("Suggests were incorrectly loaded");
    }
}
