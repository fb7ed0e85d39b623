/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: persistent cookies kept in
 * SharedPreferences in their Set-Cookie form.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : preferences.getAll().values()) {
            String[] parts = ((String) value).split("\n", 2);
            Cookie cookie = Cookie.parse(HttpUrl.parse(parts[0]), parts[1]);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void save(Cookie cookie) {
        String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
        preferences.edit().putString(SetCookieCache.key(cookie), url + "\n" + cookie).apply();
    }

    public void remove(Cookie cookie) {
        preferences.edit().remove(SetCookieCache.key(cookie)).apply();
    }
}
