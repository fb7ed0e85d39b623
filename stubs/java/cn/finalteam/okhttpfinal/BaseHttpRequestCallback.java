/*
 * Stand-in for OkHttpFinal's BaseHttpRequestCallback: receives the reply of HttpRequest.post,
 * read by Gson into the type argument of the subclass, on the main thread.
 */
package cn.finalteam.okhttpfinal;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Headers;

public class BaseHttpRequestCallback<T> {

    public void onFailure(int errorCode, String msg) {
    }

    protected void onSuccess(Headers headers, T t) {
    }

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
