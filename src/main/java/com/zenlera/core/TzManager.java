/*
 * Keeps a fixed list of eleven fixed-offset zones, UTC+2 through UTC+12, and tracks which one is
 * selected, storing its list index in the default SharedPreferences under TIME_ZONE_INDEX. A
 * one-hour adjustment, computed once at class load from the device's Europe/Moscow data, is added
 * to every zone's raw offset and to adjustedTime, and removed again when a zone reports its offset
 * from Moscow. The shared instance exists only after initInstance has run; until then getInstance
 * returns null, so the static getTimeZone depends on that call order.
 */
package com.zenlera.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TzManager {
    public static final String TIME_ZONE_INDEX = "timeZoneIndex";

    static final int NONE = -1;
    /** MSK (Europe/Moscow) UTC offset */
    private static final int mskOffset = 10800000;
    /** One hour correction, applied when the device's Europe/Moscow raw offset
     * is neither the MSK offset nor zero.
     */
    public final static int adjustment;
    static {
        // Reads the platform's own tz data for Moscow, not the fixed list below, so the adjustment
        // follows what the device reports.
        TimeZone moscow = TimeZone.getTimeZone("Europe/Moscow");
        int rawOffset = moscow.getRawOffset();
        if (rawOffset == mskOffset || rawOffset == 0) {
            adjustment = 0;
        } else {
            adjustment = 3600000;
        }
    }
    public static TzManager getInstance() {
        return instance;
    }
    public static TzManager instance;

    /**
     * Cached selection; NONE means not yet resolved, and getCurrentZone fills it lazily on first
     * use.
     */
    int currentIndex = NONE;
    public final List<Zone> timeZones;

    private Context mContext;

    static void initInstance(Context ctx) {
        if (instance == null) {
            instance = new TzManager(ctx);
        }
    }

    public TzManager(Context ctx) {
        mContext = ctx;
        List<Zone> zones = new ArrayList<>(11);
        zones.add(new Zone("Europe/Kaliningrad", 2 * 3600000, "Калининградское"));
        zones.add(new Zone("Europe/Moscow",      3 * 3600000, "Московское"));
        zones.add(new Zone("Europe/Samara",      4 * 3600000, "Самарское"));
        zones.add(new Zone("Asia/Yekaterinburg", 5 * 3600000, "Екатеринбургское"));
        zones.add(new Zone("Asia/Omsk",          6 * 3600000, "Омское"));
        zones.add(new Zone("Asia/Krasnoyarsk",   7 * 3600000, "Красноярское"));
        zones.add(new Zone("Asia/Irkutsk",       8 * 3600000, "Иркутское"));
        zones.add(new Zone("Asia/Yakutsk",       9 * 3600000, "Якутское"));
        zones.add(new Zone("Asia/Vladivostok",  10 * 3600000, "Владивостокское"));
        zones.add(new Zone("Asia/Srednekolymsk",11 * 3600000, "Среднеколымское"));
        zones.add(new Zone("Asia/Kamchatka",    12 * 3600000, "Камчатское"));
        // Read-only, so callers cannot reorder it and a stored index stays tied to the same entry.
        timeZones = Collections.unmodifiableList(zones);
    }

    public Zone getCurrentZone() {
        if (currentIndex == NONE) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            int tzFromPrefs = sp.getInt(TIME_ZONE_INDEX, NONE);
            if (tzFromPrefs == NONE) {
                // Fallback index 3 (Asia/Yekaterinburg) is kept when no listed raw offset, which
                // already includes the adjustment, equals the device default's; the first match
                // wins, e.g. with adjustment 0 a device at UTC+3 gets index 1.
                currentIndex = 3;
                TimeZone currentTimeZone = TimeZone.getDefault();
                for (int i = 0; i < timeZones.size(); i++) {
                    Zone timeZone = timeZones.get(i);
                    if (timeZone.nativeTimezone.getRawOffset() == currentTimeZone.getRawOffset()) {
                        currentIndex = i;
                        break;
                    }
                }
                // The detected index is saved so later runs read it from preferences instead of
                // detecting again.
                sp.edit().putInt(TIME_ZONE_INDEX, currentIndex).apply();
            } else {
                currentIndex = tzFromPrefs;
            }
        }
        return timeZones.get(currentIndex);
    }

    public void setCurrentIndex(int index) {
        // Out-of-range indexes are ignored silently, leaving both the cache and the stored
        // preference unchanged.
        if (index >= 0 && index <= timeZones.size() - 1) {
            currentIndex = index;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
            sp.edit().putInt(TIME_ZONE_INDEX, currentIndex).apply();
        }
    }

    public static TimeZone getTimeZone() {
        return TzManager.getInstance().getCurrentZone().nativeTimezone;
    }

    public static long adjustedTime() {
        return System.currentTimeMillis() + adjustment;
    }

    public static class Zone {
        public String getReadableName() {
            return readableName + " время";
        }

        public int getMskOffset() {
            // Whole hours from Moscow with the adjustment taken out: Kaliningrad gives (7200000 -
            // 10800000 - 0) / 3600000 = -1, and with adjustment 3600000 its raw offset is
            // 10800000, still giving -1.
            return (nativeTimezone.getRawOffset() - mskOffset - adjustment) / 3600000;
        }

        public final TimeZone nativeTimezone;
        DateFormat df;
        String readableName;
        Zone(String id, int raw, String readableName) {
            // SimpleTimeZone with only an offset has no daylight-saving rules, so each zone's
            // clock never shifts seasonally.
            nativeTimezone = new SimpleTimeZone(raw + adjustment, id);
            this.readableName = readableName;
            df = new SimpleDateFormat("HH:mm", Locale.getDefault());
            df.setTimeZone(nativeTimezone);
        }

        public String getCurrentTime() {
            return df.format(Calendar.getInstance().getTime());

        }
    }
}
