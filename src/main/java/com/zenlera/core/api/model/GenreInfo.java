/*
 * Holds a single genre title read from the title key.
 */
package com.zenlera.core.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Genre information.
 */
public class GenreInfo implements Serializable {
    @SerializedName("title") public String title;
}
