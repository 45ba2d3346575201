package com.zenlera.core.api.events;

/**
 * New state of a package, option, service or mode in a package state change event.
 */
public enum PACKAGE_STATE {
    ACTIVATED, DEACTIVATED
}
