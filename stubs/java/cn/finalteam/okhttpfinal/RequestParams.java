/*
 * Stand-in for OkHttpFinal's RequestParams: the text and file parts of a multipart form.
 */
package cn.finalteam.okhttpfinal;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParams {
    private final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

    public void addFormDataPart(String name, String value) {
        builder.addFormDataPart(name, value);
    }

    public void addFormDataPart(String name, File file) {
        builder.addFormDataPart(name, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
    }

    RequestBody build() {
        return builder.build();
    }
}
