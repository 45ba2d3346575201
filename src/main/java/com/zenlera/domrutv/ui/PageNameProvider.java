/*
 * Contract for a component that reports its page name as a string.
 */
package com.zenlera.domrutv.ui;

public interface PageNameProvider {
    String getPageName();
}
