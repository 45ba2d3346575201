/*
 * Declares one method returning a String key.
 */
package com.zenlera.domrutv.ui.showcase;

public interface ShowcaseKeyed {
    String getKey();
}
