package com.zalrevex.miwitracker.net;

import com.google.gson.Gson;

/**
 * The one Gson of the app. Field names go out and come in exactly as declared.
 */
public class GsonProvider {
    private static final GsonProvider INSTANCE = new GsonProvider();
    /**
     * Default Gson: null fields are left out of the output, and field names are used unchanged.
     */
    private final Gson gson = new Gson();

    public static GsonProvider getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
