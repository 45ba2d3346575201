/*
 * Declares one query a fragment host answers: isFastBackStackUnwind.
 */
package com.zenlera.domrutv.ui.fragments.interfaces;

public interface IFragmentHost {
    boolean isFastBackStackUnwind();
}
