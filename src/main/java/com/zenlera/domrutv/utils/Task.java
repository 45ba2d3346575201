/*
 * Declares a single action that takes no arguments and returns nothing.
 */
package com.zenlera.domrutv.utils;

public interface Task {
    void run();
}
