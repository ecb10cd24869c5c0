/*
 * Wraps one private SharedPreferences file for the app. Booleans and strings are stored directly,
 * arbitrary objects as Base64 text of their Java serialization, and the search history as a Gson
 * JSON list. All access goes through getInstance, which ties the single cached object to the
 * application context, and writes use apply, so they return before reaching disk.
 */
package com.selterio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences 存取工具。对象以 Java 序列化后的 Base64 字符串保存，取出时由调用方强转。
 */
public class SPManager {

    private static final String SP_NAME = "selterio_sp";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    // 搜索历史最多保留的条数
    private static final int MAX_SEARCH_HISTORY = 10;

    private static SPManager spManager;
    /**
     * Kept so getInstance can compare it with the caller's application context.
     */
    private Context app;
    private SharedPreferences sp;

    private SPManager(Context app) {
        this.app = app;
        sp = app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    // 每个 Application 一份
    public static synchronized SPManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the cached instance instead of reusing one
        // bound to the old context.
        if (spManager == null || spManager.app != app) {
            spManager = new SPManager(app);
        }
        return spManager;
    }

    /**
     * 保存对象，object 为 null 时删除该 key
     */
    public void setObject(Context context, String key, Object object) {
        if (object == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // A non-Serializable object fails the cast, and one with non-serializable fields fails
            // inside writeObject; either way the catch skips the write and any earlier value
            // stays.
            oos.writeObject((Serializable) object);
            oos.close();
            // NO_WRAP keeps the stored text on one line and matches the flag used for decoding in
            // getObject.
            String value = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
            sp.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 取出对象，没有保存过或读取失败时返回 null
     */
    public Object getObject(Context context, String key) {
        String value = sp.getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            // If the stored class can no longer be loaded or read, the exception path returns
            // null, the same as for a missing key.
            byte[] bytes = Base64.decode(value, Base64.NO_WRAP);
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setValue(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getValue(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setValue(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * 清空全部保存的数据（包括登录信息、本地标注等）
     */
    public void clear() {
        // This also removes the search history, which lives in the same file.
        sp.edit().clear().apply();
    }

    /**
     * 保存一条搜索记录，最新的在最前，重复的移到最前；空内容不保存
     */
    public void saveSearchHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Works on the list returned by getSearchHistory, so unreadable stored JSON is simply
        // replaced by the new list.
        List<String> history = getSearchHistory();
        // Drops any earlier copy so a repeated keyword moves to the front instead of appearing
        // twice: saving "b" to [a, b, c] gives [b, a, c].
        history.remove(keyword);
        history.add(0, keyword);
        // With the limit at 10, an 11th distinct keyword pushes the oldest one off the end.
        while (history.size() > MAX_SEARCH_HISTORY) {
            history.remove(history.size() - 1);
        }
        sp.edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).apply();
    }

    public List<String> getSearchHistory() {
        String json = sp.getString(KEY_SEARCH_HISTORY, null);
        List<String> history = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON is caught and treated as no history.
                history = new Gson().fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gson returns null for the JSON text "null", so this fallback guarantees callers never
        // receive null.
        return history == null ? new ArrayList<String>() : history;
    }

    public void clearSearchHistory() {
        sp.edit().remove(KEY_SEARCH_HISTORY).apply();
    }
}
