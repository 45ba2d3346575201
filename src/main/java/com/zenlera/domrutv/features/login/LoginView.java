/*
 * Declares the login screen's view calls on top of StartupView; LoginPresenter reaches them
 * through LoginViewState. Some parameter names differ from what is passed:
 * processLoginProcessCompleted's values and the selectedRegion arguments receive region titles.
 */
package com.zenlera.domrutv.features.login;

import com.zenlera.core.api.entities.Region;
import com.zenlera.domrutv.ui.base.StartupView;

public interface LoginView extends StartupView {

    void initView(Region.RegionsList regions);

    void checkAuthSettings();

    void selectRegion(String query, boolean animate);

    void processLoginProcessCompleted(String login, String values);

    void showControls();

    void showInvalidCredentialsError(String errorMessage);

    void showMultiScreenError();

    void closeLoginMonitor(Throwable error, String login, String selectedRegion);

    void proceedToMainScreen(boolean loggedIn, String login, String selectedRegion);

    void prepareSpinner(String loginData);

    void showTrobber();

    void hideTrobber();

    void prepareDebugable();

    void setGeneratedAccountData(String login, String password, String server);

}
