/*
 * Step-one result contract: a login with either a region index or a regionExtId.
 */
package com.zenlera.domrutv.features.passwordrecovery;

import com.zenlera.domrutv.ui.base.StartupView;

public interface PasswordRecoveryView extends StartupView {
    void setLoginAndRegionIndex(String login, int regionIndex);
    void setLoginAndRegion(String login, String regionExtId);
}
