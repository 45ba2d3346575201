package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.IntPair;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Showcase implements Serializable {
  public static final String LOG_TAG = "Showcase";

  public long id;
  public List<String> labels;
  public String title;

  /**
   * Only ids take part in this comparison, and the method takes a Showcase, not an Object.
   */
  public boolean equals(Showcase showcase) {
    return this.id == showcase.id;
  }

  public static class ShowcasesList extends ArrayList<Showcase> implements Serializable {
    public long getShowcaseIdByLabel(final String label) {
      // findIndexed yields the index and item of the first showcase whose labels contain the
      // label, so the earliest match wins when labels repeat.
      Optional showcase = Stream.of(this).findIndexed((i, item) -> item.labels.contains(label));
      if (!showcase.isPresent())
        throw new IllegalArgumentException("no such showcase label " + label + " available (" + label.length() + ") are " +
            Stream.of(ShowcasesList.this).map((item) -> TextUtils.join(", ", item.labels)).collect(Collectors.joining(", ")));

      return ((Showcase) ((IntPair) showcase.get()).getSecond()).id;
    }

    @Override
    public String toString() {
      // Each showcase's labels are joined by commas and showcases by "; ", so [a,b] and [c] give
      // "a,b; c".
      return TextUtils.join("; ", Stream.of(this).map((item) -> TextUtils.join(",", item.labels)).collect(Collectors.toList()));
    }
  }

  public static class Showcases extends Result implements Expireable, Serializable {
    public Banner.BannerList showcase_data;
    public ShowcasesList showcase_meta;
    public Map<String, Movie> showcase_assets;

    final Lifetime lifetime = new Lifetime();
    @Override public boolean expired() { return lifetime.expired();}
    @Override public boolean stale(){return lifetime.stale();}
    @Override public void expire(){lifetime.expire();}
  }

}
