/*
 * Small working replacement for the outside JSON helper library, written for this app's calls:
 * parses a JSON string into a bean through Gson.
 */
package com.limot.mylibrary;

import com.google.gson.Gson;

public class ArrayGson {
    private final Gson mGson = new Gson();

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }
}
