/*
 * Gson adapter that stores a Date as whole Unix seconds. Writing divides milliseconds by 1000 and
 * reading multiplies back by 1000; JSON null maps to a null Date in both directions.
 */
package com.zenlera.core.utils;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class UnixDateAdapter extends TypeAdapter<Date> {
    @Override
    public void write(JsonWriter writer, Date date) throws IOException {
        if (date == null) {
            writer.nullValue();
        } else {
            // Integer division drops sub-second precision, so 1500 ms is written as 1 and read
            // back as 1000 ms.
            long unixTime = date.getTime() / 1000;
            writer.value(unixTime);
        }
    }

    @Override
    public Date read(JsonReader reader) throws IOException {
        if (reader != null) {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            return new Date(reader.nextLong() * 1000);
        }
        return null;
    }
}
