/*
 * Calls the support presenter makes on its screen: three version texts, plus opening an email
 * client with a prepared Intent.
 */
package com.zenlera.domrutv.features.profile.detail.support;

import android.content.Intent;

import com.zenlera.domrutv.ui.base.BaseView;

public interface SupportView extends BaseView {
    void setAppVersion(String appVersionData);

    void setBuildNumber(String buildNumberData);

    void setOsVersion(String osVersionData);

    void openEmailClient(Intent intent);
}
