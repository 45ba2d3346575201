package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.a.a.a.d;
import com.a.a.b_2;
import com.a.a.g;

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
            // Only each origin's url goes into the text, separated by "; ". All other fields are
            // left out.
            return TextUtils.join("; ", g.a(origins).a((d<Origin, String>) origin -> origin.url).a(b_2.a()));
        }
    }
}
