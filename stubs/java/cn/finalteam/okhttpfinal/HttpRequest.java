/*
 * Stand-in for OkHttpFinal's HttpRequest: a multipart POST whose JSON reply is read by Gson, and a
 * file download with progress, both on OkHttp, the callbacks on the main thread.
 */
package cn.finalteam.okhttpfinal;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequest {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static <T> void post(String url, RequestParams params, final BaseHttpRequestCallback<T> callback) {
        Request request = new Request.Builder().url(url).post(params.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            callback.onFailure(response.code(), body);
                            return;
                        }
                        T t;
                        try {
                            t = new Gson().fromJson(body, callback.getType());
                        } catch (RuntimeException e) {
                            callback.onFailure(-1, e.getMessage());
                            return;
                        }
                        callback.onSuccess(response.headers(), t);
                    }
                });
            }
        });
    }

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        callback.onStart();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail();
                    return;
                }
                long total = response.body().contentLength();
                long done = 0;
                long start = System.currentTimeMillis();
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, speed);
                            }
                        });
                    }
                } catch (IOException e) {
                    fail();
                    return;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDone();
                    }
                });
            }

            private void fail() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure();
                    }
                });
            }
        });
    }
}
