/*
 * Describes an action with its display text and target URI, and can pull an asset id out of a link
 * action's URI.
 */
package com.zenlera.domrutv.api.entity;

import com.zenlera.core.utils.platform.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Action {
    public static final String ACT_LINK = "link";

    public String act; // act : "link"
    public String text;
    public String uri; // uri : "asset://411062", где 411062 - это asset id

    public long getAssetId() {
        long asset_id = -1;

        if (act.equals(ACT_LINK)) {
            Pattern pattern = Pattern.compile("asset://(\\d+)");
            Matcher matcher = pattern.matcher(uri);
            if (matcher.find()) {
                asset_id = Long.parseLong(matcher.group(1));
            } else {
                Logger.e("dom.ru: ", "getAssetId(): Incorrect asset_tile_url: " + uri);
            }
        }

        return asset_id;
    }

}
