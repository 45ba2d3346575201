/*
 * Models a promotional banner with its title, action and tile resources, plus wrappers for the
 * API's banner collection and a banner info record. Both lookups scan banner_tile_resources by
 * category: one returns every match, the other only the first.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;
import java.util.List;

public class Banner {
    public static class Banners {
        public List<Banner> collection;
        public int result;
        public int version;
    }

    public static class Info {
        public long asset_id;
        public String banner_title;
        public String url;
    }

    public String banner_title;
    public Action banner_action;
    public Resource[] banner_tile_resources;

    /**
     * Returns matches in array order, or an empty list when nothing matches or the array is null;
     * each resource's category must be non-null.
     */
    public List<Resource> getResourcesByCategory(String category) {
        List<Resource> list = new ArrayList<>();
        if (banner_tile_resources != null) {
            for (Resource one : banner_tile_resources) {
                if (one.category.equals(category)) {
                    list.add(one);
                }
            }
        }

        return list;
    }

    /**
     * Returns the first match, or null when nothing matches or the array is null; each category
     * checked must be non-null.
     */
    public Resource getResourceByCategory(String category) {
        Resource result = null;
        if (banner_tile_resources != null) {
            for (Resource one : banner_tile_resources) {
                if (one.category.equals(category)) {
                    result = one;
                    break;
                }
            }
        }

        return result;
    }
}
