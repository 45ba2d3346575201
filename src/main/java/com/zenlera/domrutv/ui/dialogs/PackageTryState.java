/*
 * Three named states: expired, valid, or can be extended.
 */
package com.zenlera.domrutv.ui.dialogs;

public enum PackageTryState {
    EXPIRED, VALID, CAN_BE_EXTENDED
}
