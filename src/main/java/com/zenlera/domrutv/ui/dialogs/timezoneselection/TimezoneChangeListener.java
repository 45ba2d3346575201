/*
 * Callback through which a dialog reports the time zone the user picked.
 */
package com.zenlera.domrutv.ui.dialogs.timezoneselection;

import org.threeten.bp.ZoneId;

public interface TimezoneChangeListener {
    void onTimezoneChanged(ZoneId zone);
}
