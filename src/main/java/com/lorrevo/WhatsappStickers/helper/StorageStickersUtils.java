/*
 * Stores sticker packs as JSON strings, keyed by pack identifier, in one private SharedPreferences
 * file. Every instance shares the static handle that init sets, so init must run before any
 * instance method.
 */
package com.lorrevo.WhatsappStickers.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/** Keeps each stored sticker pack's JSON by its identifier, in the app's shared preferences. */
public class StorageStickersUtils {
    private static SharedPreferences preferences;

    /** Called by the application as it starts. */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("sticker_packs", Context.MODE_PRIVATE);
    }

    public void set(String identifier, String json) {
        // apply writes to disk later but updates the in-memory map at once, so a get right
        // afterwards sees the new JSON. Storing under an existing identifier replaces the older
        // pack.
        preferences.edit().putString(identifier, json).apply();
    }

    /** The pack's JSON, or null when no pack is stored under that identifier. */
    public String get(String identifier) {
        return preferences.getString(identifier, null);
    }

    public List<String> getAll() {
        List<String> packs = new ArrayList<>();
        for (Object json : preferences.getAll().values()) {
            // The cast holds as long as only set writes to this file, since set stores nothing but
            // strings.
            packs.add((String) json);
        }
        return packs;
    }
}
