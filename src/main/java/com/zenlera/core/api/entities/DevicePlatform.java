/*
 * Maps the platform string sent by the API to an enum carrying a display type label and a default
 * device name. findByType scans the constants in declaration order and falls back to UNKNOWN.
 * toString returns the same string, and no two constants share a type, so each constant
 * round-trips through findByType(toString()).
 */
package com.zenlera.core.api.entities;

public enum DevicePlatform {
    STB("stb", "ТВ-приставка", "STB"),
    WEB("ottweb", "PC или Mac", "PC или Mac"),
    ANDROID("android", "Android", "Android"),
    IOS("ios", "iOS", "iOS"),
    HUMAX7000("humax7000", "ТВ-приставка", "Humax 7000"),
    SMRTTV("smrttv", "SmartTV", "SmartTV"),
    IPTV("iptv", "ТВ-приставка", "IPTV"),
    SMARTTV_SAMSUNG("smarttv_samsung", "SmartTV Samsung", "SmartTV Samsung"),
    SMARTTV_LG("smarttv_lg", "SmartTV LG", "SmartTV LG"),
    STB30("stb30", "ТВ-приставка", "STB30"),
    ANDROID_IPTV("android_iptv", "ТВ-приставка", "Android IPTV"),
    ANDROID_IPTV_NAG("android_iptv_nag", "ТВ-приставка", "Android IPTV"),
    CNXCAM21("cnxcam21", "Cam-модуль", "CAM"),
    CNXCAM20("cnxcam20", "Cam-модуль", "CAM"),
    CNXOLD("cnxold", "Cam-модуль", "CAM"),
    KTV("ktv", "ТВ-кабель", "KTV"),
    UNKNOWN("unknown", "Неизвестное устройство", "Неизвестное устройство")
    ;

    private static final String CAM_MODULE = "Cam-модуль";
    private static final String CAM_NAME = "CAM";
    private static final String TV_BOX = "ТВ-приставка";
    private static final String IPTV_NAME = "Android IPTV";

    /**
     * Several constants share the same visibleType and defaultName, so only type identifies a
     * platform.
     */
    private final String type;
    private final String visibleType;
    private final String defaultName;

    DevicePlatform(String type, String visibleType, String defaultName) {
        this.type = type;
        this.visibleType = visibleType;
        this.defaultName = defaultName;
    }

    /**
     * The match is exact and case-sensitive; a null or unlisted string yields UNKNOWN, never null.
     */
    public static DevicePlatform findByType(String type) {
        for (DevicePlatform asset: values()) {
            if (asset.type.equals(type)) {
                return asset;
            }
        }

        return UNKNOWN;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public String getVisibleType() {
        return visibleType;
    }

    @Override
    public String toString() {
        return type;
    }
}
