/*
 * Four adult-content modes; ShowcaseListAdapter starts at SHOW_ADULT and hands the chosen mode to
 * each showcase view.
 */
package com.zenlera.domrutv.ui.showcase;

public enum AdultFilterMode2 {
    BLOCK_ADULT,
    HIDE_ADULT,
    SHOW_ADULT,
    UNSET_STATE
}
