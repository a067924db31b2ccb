/*
 * Downloads a file over HTTP and hands it to the package installer. Callers chain downLoadUrl,
 * then packageName, then updateApp. The request runs on OkHttp's background thread and the body is
 * streamed to dir/<packageName>.apk. Only after a successful write is install posted to the
 * activity's UI thread. Failures are only logged, so the caller gets no result back.
 */
package com.prilania.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

/**
 * Downloads a new app version to dir/<packageName>.apk and opens it in the installer by a file:// Uri (no FileProvider, so the VM policy is relaxed).
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";

    private final String url;
    private String packageName;

    private UpdateManager(String url) {
        this.url = url;
    }

    public static UpdateManager downLoadUrl(String url) {
        return new UpdateManager(url);
    }

    /**
     * Must run before updateApp: a null name makes the file "null.apk", because string
     * concatenation prints null that way.
     */
    public UpdateManager packageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public void updateApp(File dir, final Activity activity) {
        final File apk = new File(dir, packageName + ".apk");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "download failed: " + url, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the response on every path, including the early return, releases its
                // connection.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        Log.e(TAG, "download failed: HTTP " + r.code() + " " + url);
                        return;
                    }
                    // The sink is closed, and so flushed, before install runs; an existing file of
                    // that name is overwritten.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(apk))) {
                        sink.writeAll(r.body().source());
                    }
                }
                activity.runOnUiThread(() -> install(activity, apk));
            }
        });
    }

    private static void install(Activity activity, File apk) {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
