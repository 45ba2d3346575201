/*
 * Holds a person record that Gson fills from the first_name and second_name keys and that
 * Person$$Parcelable carries across Parcels; the four constants are role strings for comparing
 * against role.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class Person implements Serializable {
    public static final String ACTOR = "actor";
    public static final String PRODUCER = "producer";
    public static final String DIRECTOR = "director";
    public static final String PRESENTER = "presenter";

    @SerializedName("first_name")
    public String firstName;

    public String role;

    public long id;

    @SerializedName("second_name")
    public String secondName;
}
