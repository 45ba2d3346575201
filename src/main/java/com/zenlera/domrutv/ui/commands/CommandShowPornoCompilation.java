/*
 * Opens the adult compilation behind a chain of gates. First come login and adult age
 * confirmation, then whether the parental control recommendation was seen, then the parental
 * control age check at a fixed level of 18. Each failed gate opens its own dialog, and
 * continueExecute opens the compilation without using the pin.
 */
package com.zenlera.domrutv.ui.commands;

import com.zenlera.core.ErCore;
import com.zenlera.domrutv.App;
import com.zenlera.core.utils.platform.Logger;
import com.zenlera.domrutv.utils.Utils;

public class CommandShowPornoCompilation extends Command<CommandShowPornoCompilation.PornoCompilationExecutor> {

    private static final int PORNO_COMPILATION_AGE_LEVEL = 18;

    public interface PornoCompilationExecutor extends ContentExecutor {
        void showPornoCompilation();
    }

    public CommandShowPornoCompilation(final PornoCompilationExecutor aExecutor) {
        super(aExecutor);
    }

    @Override
    public void continueExecute(String pin) {
        mContentExecutor.showPornoCompilation();
    }

    @Override
    public void execute() {
        checkParentControlForPorno();
    }

    private void checkParentControlForPorno() {
        // A guest always gets the adult content dialog, whatever the stored age confirmation says.
        if (!ErCore.auth().isLogged()
                || !Utils.SharedPreference.isAdultContentAgeConfirmed(App.getInstance().getBaseContext())) {
            showOpenAdultContentDialog();
        } else if (!Utils.SharedPreference.isParentControlRecommendationSeen(App.getInstance().getBaseContext())) {
            showOpenParentControlDialog();
        } else {
            checkParentControl();
        }
    }


    private void checkParentControl() {
        ErCore.repos().parentControl().getData()
                .take(1)
                .subscribe(parentControl -> {
                    // Blocked when the control state rejects age level 18, which sends the user to
                    // the password dialog.
                    if (parentControl.isContentBlocked(PORNO_COMPILATION_AGE_LEVEL)) {
                        showPasswordDialog();
                    } else {
                        mContentExecutor.showPornoCompilation();
                    }
                }, t -> Logger.w("CommandShowPornoCompilation", "checkParentControl", t));
    }
}
