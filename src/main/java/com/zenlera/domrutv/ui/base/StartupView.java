/*
 * Adds the startup screen states: connection error, error dialog, retry prompt and content.
 */
package com.zenlera.domrutv.ui.base;

public interface StartupView extends BaseView {

    void showConnectionError();

    void showErrorDialog(String title, String message);

    void showRetry();

    void showContent();
}
