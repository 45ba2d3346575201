package com.zenlera.domrutv.ui;

/**
 * One application shown in the applications list: its title, a short description and an optional
 * image address.
 */
public class AppItem {
    public String title;
    public String description;
    public String imageUrl;
}
