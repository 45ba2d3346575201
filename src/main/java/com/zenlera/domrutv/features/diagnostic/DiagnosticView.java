/*
 * Screen operations the diagnostic presenter drives: info text, the shown endpoint, and closing.
 */
package com.zenlera.domrutv.features.diagnostic;

import com.zenlera.domrutv.ui.base.StartupView;

public interface DiagnosticView extends StartupView
{
    void fillApplicationInfo(String info);

    void onApiSwitched(String endpoint);

    void close();
}
