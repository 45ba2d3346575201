/*
 * Immutable holder of four values of independent types, exposed as public final fields.
 */
package com.zenlera.core.utils;

public class Quad<F, S, T, Q> {
    public final F first;
    public final S second;
    public final T third;
    public final Q fourth;

    public Quad(F first, S second, T third, Q fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
