/*
 * Reads a failed Retrofit response's error body as text and maps it to an ApiResponse with Gson; a
 * failure while reading the body yields null instead of an exception.
 */
package com.zenlera.core.utils;

import com.zenlera.core.api.response.ApiResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import retrofit2.Response;

public class ErrorBodyParser {

    public static ApiResponse parseErrorBody(Response<?> response) {
        final Gson gson = new GsonBuilder().create();
        try {
            return gson.fromJson(response.errorBody().string(), ApiResponse.class);
        } catch (IOException e) {
            return null;
        }
    }
}
