/*
 * Contract for any object that can report a label as a string.
 */
package com.zenlera.core.utils;

public interface Labeled {

    public String getLabel();
}
