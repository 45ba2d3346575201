/*
 * Gson-mapped error body with id, description, code, message and a list of typed detail messages;
 * toString returns the description, which may be null.
 */
package com.zenlera.core.api.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseError {

    @SerializedName("id")
    public String id;

    @SerializedName("description")
    public String description;

    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("details")
    public List<Details> details;

    @Override
    public String toString() {
        return description;
    }

    public class Details {

        @SerializedName("type")
        public String type;

        @SerializedName("message")
        public String message;
    }
}
