/*
 * Stand-in for OkHttpFinal's FileDownloadCallback: the stages of HttpRequest.download, on the main
 * thread.
 */
package cn.finalteam.okhttpfinal;

public class FileDownloadCallback {

    public void onStart() {
    }

    /** @param progress percent done, 0 to 100; networkSpeed in bytes a second */
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onFailure() {
    }

    public void onDone() {
    }
}
