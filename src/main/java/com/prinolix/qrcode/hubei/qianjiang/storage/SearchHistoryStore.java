/*
 * Keeps the keywords as one JSON array string in private SharedPreferences. load parses it with
 * Gson and save rewrites the whole array. clear removes the key, so load falls back to an empty
 * list.
 */
package com.prinolix.qrcode.hubei.qianjiang.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** The real-time bus search keywords, newest first, kept in SharedPreferences. */
public class SearchHistoryStore {
    private static final String SHAREDATA = "com.currency.gydz.search_history00005310QJGJ";
    private static final String KEY_HISTORY = "history";
    private final SharedPreferences share;

    public SearchHistoryStore(Context context) {
        share = context.getSharedPreferences(SHAREDATA, Context.MODE_PRIVATE);
    }

    /**
     * The "[]" default makes load return an empty, mutable list before anything is saved or after
     * clear.
     */
    public List<String> load() {
        return new Gson().fromJson(share.getString(KEY_HISTORY, "[]"), new TypeToken<List<String>>() {
        }.getType());
    }

    /** Puts the keyword first, dropping an older copy. */
    public void save(String keyword) {
        List<String> list = load();
        // Removes at most one equal entry; because every save does this first, the stored list
        // holds no duplicates.
        list.remove(keyword);
        list.add(0, keyword);
        // apply writes in the background, but a load right after it already sees the new value
        // from memory.
        share.edit().putString(KEY_HISTORY, new Gson().toJson(list)).apply();
    }

    public void clear() {
        share.edit().remove(KEY_HISTORY).apply();
    }
}
