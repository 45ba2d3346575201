/*
 * Exposes a single numeric double value describing the implementing object.
 */
package com.zenlera.core.utils;

public interface Measurable {

    double getValue();
}
