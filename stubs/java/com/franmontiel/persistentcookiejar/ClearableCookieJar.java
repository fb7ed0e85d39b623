/*
 * Stand-in for PersistentCookieJar's ClearableCookieJar: the cookie jar type that HttpUtils hands
 * to OkHttp.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
}
