/*
 * Holds the user's chosen time zone out of a fixed list of eleven zones, stores it in the default
 * SharedPreferences under "timeZoneName", and formats instants as HH:mm in a given zone.
 * initialize must run before getInstance or the static getTimeZone, which otherwise see a null
 * instance. getZone loads the zone lazily: a stored name wins, then the system zone if it is in
 * the list, then Asia/Yekaterinburg, and the result is saved back.
 */
package com.zenlera.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.threeten.bp.ZoneId;

public class TimeZoneManager {

    private static TimeZoneManager instance;

    private static final org.threeten.bp.format.DateTimeFormatter DATE_FORMAT = org.threeten.bp.format.DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Only the first call creates the instance; later calls, even with another Context, change
     * nothing.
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

        // The order here is the order of zoneList.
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
            zoneList.add(ZoneId.of(tzName));
        }

        // Wrapped so callers reading the public zoneList cannot add or remove zones.
        zoneList = Collections.unmodifiableList(zoneList);
    }

    private ZoneId zone;
    public List<ZoneId> zoneList;

    public ZoneId getZone() {
        if (zone == null) {
            loadZone();
        }
        return zone;
    }

    public String formatNow(ZoneId zone) {
        return formatTime(org.threeten.bp.Instant.now(), zone);
    }

    public String formatTime(org.threeten.bp.Instant date, ZoneId zone) {
        org.threeten.bp.ZonedDateTime zonedDate = org.threeten.bp.ZonedDateTime.ofInstant(date, zone);
        // Example: an instant of 12:05 UTC with Europe/Moscow, which is UTC+3, formats as "15:05".
        return zonedDate.format(DATE_FORMAT);
    }

    public String zoneDisplayName(ZoneId zone) {
        // "Europe/Moscow" becomes the resource name "zone_Europe_Moscow". If no string resource
        // has that name, getIdentifier returns 0 and getString throws Resources.NotFoundException.
        String zoneName = zone.getId().replace("/", "_");
        int id = context.getResources().getIdentifier("zone_" + zoneName, "string", context.getPackageName());
        return context.getResources().getString(id);
    }

    public static TimeZone getTimeZone() {
        return TimeZone.getTimeZone(instance.getZone().getId());
    }

    public void setZone(ZoneId zone) {
        // Set before saving, because saveZone reads the zone back through getZone.
        this.zone = zone;
        saveZone();
    }

    private void loadZone() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        String zoneName = prefs.getString("timeZoneName", null);

        // The system zone counts only on an exact id match with a listed zone; for example a
        // device set to "Europe/Berlin" falls through to the default below.
        if (zoneName == null) {
            TimeZone systemZone = TimeZone.getDefault();

            for (ZoneId zone : zoneList) {
                if (zone.getId().equals(systemZone.getID())) {
                    zoneName = zone.getId();
                    break;
                }
            }
            if (zoneName == null) {
                zoneName = "Asia/Yekaterinburg"; // by default
            }
        }

        // Throws if the stored text is not a valid zone id.
        zone = ZoneId.of(zoneName);

        // zone is already set above, so getZone inside saveZone returns it instead of calling
        // loadZone again; swapping these two steps would recurse without end.
        saveZone();
    }

    private void saveZone() {
        PreferenceManager
                .getDefaultSharedPreferences(context)
                .edit()
                .putString("timeZoneName", getZone().getId())
                .apply();
    }
}
