/*
 * Groups fixed int identifiers as static final constants inside a nested holder class; it has no
 * behaviour of its own. Each field is a compile-time constant, so Java copies its value into every
 * class that reads it when that class is compiled. A changed value therefore reaches a caller only
 * after the caller is recompiled.
 */
package com.zenlera.core;

/**
 * Final, with no instance members; callers only read the nested constants through the class name.
 */
public final class AppResources {

    /**
     * The names are in alphabetical order and the numbers rise with them, from app_name to
     * yesterday. Every value in this block differs from the others, so each name maps to exactly
     * one number.
     */
    public static final class StringIds {
        public static final int app_name = 2131755059;
        public static final int common_google_play_services_enable_button = 2131755119;
        public static final int common_google_play_services_enable_text = 2131755120;
        public static final int common_google_play_services_enable_title = 2131755121;
        public static final int common_google_play_services_install_button = 2131755122;
        public static final int common_google_play_services_install_text = 2131755123;
        public static final int common_google_play_services_install_title = 2131755124;
        public static final int common_google_play_services_notification_channel_name = 2131755125;
        public static final int common_google_play_services_notification_ticker = 2131755126;
        public static final int common_google_play_services_unknown_issue = 2131755127;
        public static final int common_google_play_services_unsupported_text = 2131755128;
        public static final int common_google_play_services_update_button = 2131755129;
        public static final int common_google_play_services_update_text = 2131755130;
        public static final int common_google_play_services_update_title = 2131755131;
        public static final int common_google_play_services_updating_text = 2131755132;
        public static final int common_google_play_services_wear_update_text = 2131755133;
        public static final int common_open_on_phone = 2131755134;
        public static final int common_signin_button_text = 2131755135;
        public static final int common_signin_button_text_long = 2131755136;
        public static final int date_format = 2131755153;
        public static final int duration_hh_mm = 2131755246;
        public static final int fcm_fallback_notification_channel_label = 2131755357;
        public static final int status_bar_notification_info_overflow = 2131755717;
        public static final int today = 2131755771;
        public static final int yesterday = 2131755853;
    }
}
