/*
 * Dialog that offers two text-to-speech engine packages. A click downloads the chosen APK to a
 * fixed path under /sdcard through okhttpfinal, and a horizontal progress dialog tracks the
 * download. On failure or completion, both the progress dialog and this dialog close and a toast
 * is shown; on completion the downloaded file is also handed to the package installer. Views are
 * bound and downloadDialog is created in onCreate, which runs before any click.
 */
package com.aldabex.communitybiz.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.FileDownloadCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.aldabex.communitybiz.R;

import java.io.File;

public class DownloadTTSDialog extends Dialog {
    @BindView(R.id.xunfei)
    TextView xunfei;
    @BindView(R.id.google)
    TextView google;
    ProgressDialog downloadDialog;

    public DownloadTTSDialog(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_tts_dialog);
        // Binding must come after setContentView, because the annotated views are looked up in
        // that layout.
        ButterKnife.bind(this);
        downloadDialog = new ProgressDialog(getContext());
        downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Back and an outside touch cannot cancel it, so it stays up until onFailure or onDone
        // calls dDismiss.
        downloadDialog.setCancelable(false);
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.setTitle(R.string.正在下载);
    }

    @OnClick({R.id.xunfei, R.id.google})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xunfei:
                // The two branches differ only in download source and target file; their callbacks
                // are identical.
                final File saveFile = new File("/sdcard/xunfei_tts.apk");
                FileDownloadCallback fd = new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        // A horizontal ProgressDialog has a default maximum of 100, so the value
                        // is shown against that.
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        dDismiss();
                        // dismiss closes this choice dialog as well as the progress dialog.
                        dismiss();
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        // saveFile is final so that the callback can open the same file it
                        // downloaded.
                        openFile(saveFile);
                    }
                };
                HttpRequest.download("https://shouji.360tpcdn.com/150629/5fb29ca85bc4d0c874efc7c7d08647df/com.iflytek.speechcloud_112.apk", saveFile, fd);
                break;
            case R.id.google:
                final File googleFile = new File("/sdcard/google_tts.apk");
                FileDownloadCallback fd1 = new FileDownloadCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgress();
                    }

                    @Override
                    public void onProgress(int progress, long networkSpeed) {
                        super.onProgress(progress, networkSpeed);
                        downloadDialog.setProgress(progress);
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onDone() {
                        super.onDone();
                        dDismiss();
                        dismiss();
                        Toast.makeText(getContext(), "下载成功", Toast.LENGTH_SHORT).show();
                        openFile(googleFile);
                    }
                };
                HttpRequest.download("https://www.vendor.example/attachs/down/com.google.tts.3.9.11.apk", googleFile, fd1);
                break;
        }
    }

    private void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK is required to start an activity from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        // The APK MIME type routes the file URI to the system package installer.
        intent.setDataAndType(Uri.fromFile(file), type);
        getContext().startActivity(intent);
    }

    private void showProgress() {
        downloadDialog.show();
    }

    private void dDismiss() {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }
}
