/*
 * Holds a ScreenRouter given at construction; it has no accessors or behavior.
 */
package com.zenlera.domrutv.navigation2;

public class RouterHolder {

    private static final String TAG = "d";

    private final ScreenRouter router;

    public RouterHolder(ScreenRouter router) {
        this.router = router;
    }

}
