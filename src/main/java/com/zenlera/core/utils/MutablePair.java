/*
 * Two-value holder whose public fields stay reassignable after construction.
 */
package com.zenlera.core.utils;

public class MutablePair<F, S> {
    public F first;
    public S second;
    public MutablePair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
