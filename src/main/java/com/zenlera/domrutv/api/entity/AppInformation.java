/*
 * Describes an app listing with title, description, image and store URLs; AppInformationList adds
 * the response's result and version fields to the list.
 */
package com.zenlera.domrutv.api.entity;

import java.util.ArrayList;

public class AppInformation {
    public String title;
    public String description;
    public String urlImage;
    public String urlStore;

    public static class AppInformationList extends ArrayList<AppInformation> {
        public int result;
        public int version;
    }
}
