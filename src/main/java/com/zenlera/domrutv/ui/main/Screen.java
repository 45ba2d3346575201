/*
 * Lists the destinations the router can open and ties each one to the bottom tab it belongs to,
 * with lookup by exact constant name.
 */
package com.zenlera.domrutv.ui.main;

public enum Screen {
    RECOMMENDED,

    EPG,
    TV_CHANNELS(MainTab.TV),

    PACKAGES,
    VOD_SERIAL,
    VOD_CARTOON,
    VOD_ADULT,
    VOD_BROADCAST,
    VOD_COLLECTION,

    DEVICE_MANAGEMENT,
    DEVICE_MANAGEMENT_WITH_STACK,
    DEVICE_MANAGEMENT_ADD,
    SUBSCRIPTION_MANAGEMENT(MainTab.SUBSCRIPTIONS),
    TIMEZONE_SELECTOR,

    BUG_REPORT,

    PROFILE(MainTab.PROFILE),

    PARENTAL_CONTROL_SETTINGS,
    LOGIN,
    LOGOUT,
    APPLICATIONS,
    PREFERENCES,
    DIAGNOSTIC,
    FAVORITES,
    PURCHASED,
    CHANNEL_LISTS,
    PARENT_CONTROL_SCREEN,

    VOD_CARD_SCREEN,

    SVOD_CARD_SCREEN,

    EPG_CARD_SCREEN,

    NEW_VERSION_AVAILABLE_SCREEN,

    VIDEO_PLAYER_SCREEN,

    PROGRESSIVE_DEMO_SCREEN,

    APPLICATION,
    VIDEOTEKA(MainTab.COLLECTIONS),

    MAIN,

    SHOWCASE_ITEM_CATALOG,
    SHOWCASE_ITEM_CARD,
    LOADED_SHOWCASE_ITEM_CARD,

    SEARCH,
    VIDEO_PLAYER,

    CATCHUP_ACTIVATION_DIALOG,
    OPEN_ADULT_CONTENT_DIALOG,
    OPEN_PARENT_CONTROL_DIALOG,
    VALIDATE_PASSWORD_DIALOG,
    NEED_BUY_CHANNEL_PACKAGE_DIALOG,
    CANNOT_FIND_CHANNEL_PACKAGE,
    NEED_BUY_SERIAL_DIALOG,

    BETA_INFO;


    /**
     * The tab that owns the screen. Only TV_CHANNELS, SUBSCRIPTION_MANAGEMENT, PROFILE and
     * VIDEOTEKA name one; the no-argument constructor gives every other screen MainTab.MAIN.
     */
    public final MainTab tab;

    Screen(MainTab tab) {
        this.tab = tab;
    }

    Screen() {
        this(MainTab.MAIN);
    }

    public static boolean contains(String name) {
        return getEnum(name) != null;
    }

    /**
     * Linear scan comparing name() with case sensitivity: "PROFILE" gives PROFILE, while
     * "profile", an unknown name or null gives null, which contains turns into false.
     */
    public static Screen getEnum(String value) {
        for (Screen v : values())
            if (v.name().equals(value)) return v;
        return null;
    }
}
