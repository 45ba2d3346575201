/*
 * Holds an origin's id, url and resource group ids. Origins carries a list of them in a Result and
 * prints their urls joined by "; ".
 */
package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.List;

public class Origin implements Serializable {

    public long                  id;
    public String                url;
    public List<Long> resource_groups;

    public static class Origins extends Result implements Serializable {
        public List<Origin> origins;

        @Override
        public String toString() {
            // Prints only the urls, so a list of two origins gives "url1; url2".
            return TextUtils.join("; ", Stream.of(origins).map(origin -> origin.url).collect(Collectors.toList()));
        }
    }
}
