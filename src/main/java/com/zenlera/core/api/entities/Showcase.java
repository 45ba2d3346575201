package com.zenlera.core.api.entities;

import android.text.TextUtils;

import com.a.a.a.d;
import com.a.a.a.e;
import com.a.a.b_2;
import com.a.a.c_2;
import com.a.a.f;
import com.a.a.g;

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
   * Equality is by id alone; labels and title are ignored. A null argument throws
   * NullPointerException.
   */
  public boolean equals(Showcase showcase) {
    return this.id == showcase.id;
  }

  public static class ShowcasesList extends ArrayList<Showcase> implements Serializable {
    /**
     * The label must appear in a showcase's labels list. The exception message includes the label
     * and its length.
     */
    public long getShowcaseIdByLabel(final String label) {
      f showcase = g.a(this).a((e<Showcase>) (i, item) -> item.labels.contains(label));
      if (!showcase.c())
        throw new IllegalArgumentException("no such showcase label " + label + " available (" + label.length() + ") are " +
            g.a(ShowcasesList.this).a((d<Showcase, String>) (item) -> TextUtils.join(", ", item.labels)).a(b_2.a(", ")));

      return ((Showcase) ((c_2) showcase.b()).a()).id;
    }

    @Override
    public String toString() {
      return TextUtils.join("; ", g.a(this).a((d<Showcase, String>) (item) -> TextUtils.join(",", item.labels)).a(b_2.a()));
    }
  }

  public static class Showcases extends Result implements Expireable, Serializable {
    public Banner.BannerList showcase_data;
    public ShowcasesList showcase_meta;
    public Map<String, Movie> showcase_assets;

    /**
     * Uses the default Lifetime, unlike Status, which passes five minutes. All three expiry calls
     * delegate to it.
     */
    final Lifetime lifetime = new Lifetime();
    @Override public boolean expired() { return lifetime.expired();}
    @Override public boolean stale(){return lifetime.stale();}
    @Override public void expire(){lifetime.expire();}
  }

}
