/*
 * Defines five main-screen tabs, each holding three Android resource ids: a title string, a normal
 * icon drawable and a drawable for the selected state. The ids are set once in the constructor and
 * only read back through the getters; the declared order is the enum's ordinal order.
 */
package com.zenlera.domrutv.ui.main;

import com.zenlera.domrutv.R;

public enum MainTab {
    MAIN(R.string.tab_main, R.drawable.ic_home, R.drawable.ic_home_on),
    TV(R.string.tab_tv, R.drawable.ic_tv_tablet, R.drawable.ic_tv_on),
    COLLECTIONS(R.string.tab_collections, R.drawable.ic_video, R.drawable.ic_video_on),
    SUBSCRIPTIONS(R.string.tab_subs, R.drawable.ic_subscriptions, R.drawable.ic_subscriptions_on),
    PROFILE(R.string.tab_profile, R.drawable.ic_profile, R.drawable.ic_profile_on);

    private int title;
    private int icon;
    private int selectedIcon;

    MainTab(int title, int icon, int selectedIcon) {
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
