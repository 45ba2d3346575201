/*
 * Unchecked exception that carries the CheckState rejected by CheckValidator.
 */
package com.zenlera.core.check;

public class CheckException extends RuntimeException {

    private final CheckState state;

    CheckException(CheckState state) {
        this.state = state;
    }
}
