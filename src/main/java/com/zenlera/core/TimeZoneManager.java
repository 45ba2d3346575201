package com.zenlera.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.threeten.bp.l;

/**
 * Process-wide singleton. getInstance returns null, and getTimeZone throws NullPointerException,
 * until initialize has run.
 */
public class TimeZoneManager {

    private static TimeZoneManager instance;

    private static final org.threeten.bp.format.b_2 DATE_FORMAT = org.threeten.bp.format.b_2.a("HH:mm");

    /**
     * Only the first call builds the instance; later contexts are ignored.
     */
    static void initialize(Context context) {
        if (instance == null) {
            instance = new TimeZoneManager(context);
        }
    }

    public static TimeZoneManager getInstance() {
        return instance;
    }

    private Context context;

    private TimeZoneManager(Context context) {
        this.context = context;

        // The only zones offered, in this order; the list is made unmodifiable below.
        String[] tzEnum = new String[] {
            "Europe/Kaliningrad",
            "Europe/Moscow",
            "Europe/Samara",
            "Asia/Yekaterinburg",
            "Asia/Omsk",
            "Asia/Krasnoyarsk",
            "Asia/Irkutsk",
            "Asia/Yakutsk",
            "Asia/Vladivostok",
            "Asia/Srednekolymsk",
            "Asia/Kamchatka",
        };

        zoneList = new ArrayList<>(tzEnum.length);
        for (String tzName : tzEnum) {
            zoneList.add(l.a(tzName));
        }

        zoneList = Collections.unmodifiableList(zoneList);
    }

    private l zone;
    public List<l> zoneList;

    public l getZone() {
        if (zone == null) {
            loadZone();
        }
        return zone;
    }

    public String formatNow(l zone) {
        return formatTime(org.threeten.bp.d.a(), zone);
    }

    public String formatTime(org.threeten.bp.d date, l zone) {
        org.threeten.bp.f zonedDate = org.threeten.bp.f.a(date, zone);
        return zonedDate.a(DATE_FORMAT);
    }

    /**
     * Expects a string resource named from the zone id with "/" replaced, e.g. "Europe/Moscow"
     * gives "zone_Europe_Moscow". getIdentifier returns 0 when none exists, and getString(0) then
     * throws Resources.NotFoundException.
     */
    public String zoneDisplayName(l zone) {
        String zoneName = zone.a().replace("/", "_");
        int id = context.getResources().getIdentifier("zone_" + zoneName, "string", context.getPackageName());
        return context.getResources().getString(id);
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone(instance.getZone().a());
    }

    public void setZone(l zone) {
        this.zone = zone;
        saveZone();
    }

    /**
     * Uses the stored name first. Failing that, it takes the system zone if its id exactly matches
     * a listed one, else Asia/Yekaterinburg; e.g. Asia/Novosibirsk gets the default. The result is
     * saved, so detection runs once.
     */
    private void loadZone() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String zoneName = prefs.getString("timeZoneName", null);

        if (zoneName == null) {
            TimeZone systemZone = TimeZone.getDefault();

            for (l zone : zoneList) {
                if (zone.a().equals(systemZone.getID())) {
                    zoneName = zone.a();
                    break;
                }
            }
            if (zoneName == null) {
                zoneName = "Asia/Yekaterinburg"; // by default
            }
        }

        // zone must be set before saveZone, which reads it through getZone; otherwise getZone
        // would call loadZone again without end.
        zone = l.a(zoneName);

        saveZone();
    }

    private void saveZone() {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString("timeZoneName", getZone().a())
                .apply();
    }
}
