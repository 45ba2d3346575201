/*
 * Callbacks each command executor supplies: a fragment manager and a cancelled-dialog notice.
 */
package com.zenlera.domrutv.ui.commands;

import android.support.v4.app.FragmentManager;

public interface ContentExecutor {
    FragmentManager fragmentManager();

    void dialogCanceled();
}
