/*
 * Adds no behaviour to Throttle; ThrottleProvider keeps one instance for scrolls.
 */
package com.zenlera.domrutv.utils.screen;

public class ScrollThrottle extends Throttle {
}
