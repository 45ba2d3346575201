/*
 * Lists the profile menu sections, each with a normal icon, an "on" icon and a title, all given as
 * Android resource ids. ProfileNavigator resolves a screen key with ProfileSection.valueOf, so a
 * constant's name is also its routing key, and renaming a constant changes which key opens it.
 */
package com.zenlera.domrutv.features.profile;

import com.zenlera.domrutv.R;

public enum  ProfileSection {
    /**
     * Declaration order is the order values() returns, from PERSONAL_INFO first to SUPPORT last.
     */
    PERSONAL_INFO(R.drawable.ic_profile, R.drawable.ic_profile_on, R.string.profile_menu_personal_info),
    FAVOURITES(R.drawable.ic_favorite, R.drawable.ic_favorite_on, R.string.profile_menu_favorite),
    PURCHASE(R.drawable.ic_buy, R.drawable.ic_buy_on, R.string.profile_menu_purchase),
    SUBSCRIPTIONS(R.drawable.ic_subscription, R.drawable.ic_subscription_on, R.string.profile_menu_subscription),
    PARENTAL_CONTROL(R.drawable.ic_parental_control, R.drawable.ic_parental_control_on, R.string.profile_menu_parental_control),
    DEVICE_MANAGEMENT(R.drawable.ic_device_management, R.drawable.ic_device_management_on, R.string.profile_menu_device_management),
    SUPPORT(R.drawable.ic_support, R.drawable.ic_support_on, R.string.profile_menu_support);

    /**
     * Resource ids from R, set once by the constructor and only read through the getters below.
     */
    private int iconId;
    private int iconOnId;
    private int titleId;

    ProfileSection(int iconId, int iconOnId, int titleId) {
        this.iconId = iconId;
        this.iconOnId = iconOnId;
        this.titleId = titleId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getIconOnId() {
        return iconOnId;
    }

    public int getTitleId() {
        return titleId;
    }
}
