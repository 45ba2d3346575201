/*
 * Holds an action with a kind, a label and a target uri, and pulls an asset id out of link
 * actions.
 */
package com.zenlera.core.api.entities;

import com.zenlera.core.utils.platform.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Action {

    public static final String ACT_LINK = "link";

    public String act;
    public String text;
    public String uri;

    public long getAssetId() {
        long assetId = -1;

        if (act.equals(ACT_LINK)) {
            Matcher idMatcher = Pattern.compile("asset://(\\d+)").matcher(uri);
            if (idMatcher.find()) {
                assetId = Long.parseLong(idMatcher.group(1));
            } else {
                Logger.w("dom.ru: ", "getAssetId(): Incorrect asset_tile_url: " + uri);
            }
        }

        return assetId;
    }

}
