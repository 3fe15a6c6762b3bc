/*
 * Fetches the URL once with OkHttp on a background call and streams the body into update.apk in
 * the app's external Downloads folder. Once the file is written, it posts an install intent to the
 * UI thread. A failed call or a non-success response only shows a toast.
 */
package com.tellenix.app.myapp;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.tellenix.app.util.FileUriUtil;
import com.tellenix.app.util.ToastUtil;
import com.tellenix.app.util.UiUtil;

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

/**
 * Downloads the update APK into the app's external download folder and hands it to the system
 * installer when the download is complete.
 */
public class ApkDownloader {

    private static final String APK_NAME = "update.apk";

    private final Context context;
    private final String url;

    public ApkDownloader(Context context, String url) {
        // Stores the application context so the downloader does not keep an activity alive.
        // Because of this, install has to add FLAG_ACTIVITY_NEW_TASK.
        this.context = context.getApplicationContext();
        this.url = url;
    }

    public void start3() {
        ToastUtil.showToast("正在下载新版本");
        Request request = new Request.Builder().url(url).build();
        // Creates a new OkHttpClient for each call. enqueue runs the request off the main thread,
        // so both callbacks run on an OkHttp thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The toast is posted through UiUtil because this callback is not on the main
                // thread.
                UiUtil.post(() -> ToastUtil.showToast("下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status or a missing body counts as failure. The response is closed
                // here because the try-with-resources below, which would close it, is never
                // reached on this path.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    UiUtil.post(() -> ToastUtil.showToast("下载失败"));
                    return;
                }
                // The file name is fixed, so each new download overwrites the previous file.
                File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
                // Closing the body stream releases the response. An IOException during the copy
                // leaves onResponse before the install step.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                // Install is posted only after both streams are closed, so the installer gets the
                // complete file.
                UiUtil.post(() -> install(apk));
            }
        });
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // FileUriUtil turns the path into a Uri, and the MIME type marks the file as an Android
        // package for the installer.
        intent.setDataAndType(FileUriUtil.getUriForFile(context, apk.getPath()), "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from an application context. The grant flag
        // lets the installer read the file through the Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
