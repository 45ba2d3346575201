/*
 * String-to-string map; VERSION holds the key name for the app version header.
 */
package com.zenlera.core.api.entities;

import java.util.HashMap;

public class AppInfo extends HashMap<String, String>
{
    public static final String VERSION = "X-App-Version";
}
