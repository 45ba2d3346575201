/*
 * Hands out one shared instance per throttle kind, created on the first getter call and kept in a
 * static field, so later calls return that same object.
 */
package com.zenlera.domrutv.utils.screen;

public class ThrottleProvider {

    private static ScrollThrottle scrollThrottle;
    private static ClickThrottle clickThrottle;
    private static LoadThrottle loadThrottle;
    private static ResizeThrottle resizeThrottle;

    /**
     * The four getters differ only in the type they create and cache.
     */
    public static ScrollThrottle getScrollThrottle() {
        if (scrollThrottle == null) {
            scrollThrottle = new ScrollThrottle();
        }
        return scrollThrottle;
    }

    public static ClickThrottle getClickThrottle() {
        if (clickThrottle == null) {
            clickThrottle = new ClickThrottle();
        }
        return clickThrottle;
    }

    public static LoadThrottle getLoadThrottle() {
        if (loadThrottle == null) {
            loadThrottle = new LoadThrottle();
        }
        return loadThrottle;
    }

    public static ResizeThrottle getResizeThrottle() {
        if (resizeThrottle == null) {
            resizeThrottle = new ResizeThrottle();
        }
        return resizeThrottle;
    }

}
