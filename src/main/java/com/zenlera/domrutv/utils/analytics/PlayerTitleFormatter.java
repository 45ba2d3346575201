/*
 * Builds the player title from the content item and playback kind, joining the parts with " - "
 * and throwing for item types it does not handle.
 */
package com.zenlera.domrutv.utils.analytics;

import android.text.TextUtils;

import com.zenlera.core.api.content.ContentBase;
import com.zenlera.core.api.catalog.Broadcast;
import com.zenlera.core.api.catalog.Episode;
import com.zenlera.core.api.catalog.PlaybackProgress;
import com.zenlera.core.utils.PlaybackKind;

public class PlayerTitleFormatter {

    private static final String SEPARATOR = " - ";

    public static String formatTitle (ContentBase item, PlaybackKind playbackKind) {
        if (item instanceof Episode) {
            final Episode episode = (Episode) item;
            // Checked before the other types; for example, serial "Show", season 2, episode 5
            // gives "SVOD Player - Show - 2x5".
            return TextUtils.join(SEPARATOR, new String[] {
                    "SVOD Player",
                    episode.serial.title,
                    episode.season.number + "x" + episode.number,
            });
        }
        if (item instanceof PlaybackProgress) {
            return "TVOD Player" + SEPARATOR + ((PlaybackProgress) item).title;
        }
        if (item instanceof Broadcast) {

            final Broadcast broadcast = (Broadcast) item;
            // Only LIVE_TV gets the LIVE Player prefix; every other playback kind, not just
            // catch-up, gets CatchUp Player.
            return TextUtils.join(SEPARATOR, new String[] {
                    playbackKind == PlaybackKind.LIVE_TV?"LIVE Player":"CatchUp Player",
                    broadcast.getGlobalTitle(),
                    broadcast.getLabel(),
            });
        }
        // Any other ContentBase subtype, or a null item, ends here.
        throw new RuntimeException("Invalid showcase item");
    }
}
