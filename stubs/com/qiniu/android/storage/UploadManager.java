package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Stand-in for the Qiniu upload SDK, whose storage can't be had here:
 * the uploader sends the file with its key and token to the API stand-in (system property
 * mrzj.api.url, as the app's ApiClient reads it, + "/upload"), which keeps it and serves it under
 * the space URL it handed out with the token.
 */
public class UploadManager {
    static final String UPLOAD_PATH = "/upload";

    /** Uploads data under key on a thread of its own; the handlers are told on the main thread. */
    public void put(final byte[] data, final String key, final String token, final UpCompletionHandler completion, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject response = null;
                if (data == null) {
                    info = new ResponseInfo(-1, "no file");
                } else {
                    try {
                        String address = System.getProperty("mrzj.api.url", "https://api.service.example/airforce") + UPLOAD_PATH;
                        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        String form = "token=" + URLEncoder.encode(String.valueOf(token), "UTF-8")
                                + "&key=" + URLEncoder.encode(String.valueOf(key), "UTF-8")
                                + "&file=" + URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(form.getBytes("UTF-8"));
                        }
                        int status = connection.getResponseCode();
                        response = new JSONObject(read(status < 400 ? connection.getInputStream() : connection.getErrorStream()));
                        info = new ResponseInfo(status, response.optBoolean("success") ? null : response.optString("message"));
                    } catch (Exception e) {
                        info = new ResponseInfo(-1, e.toString());
                    }
                }
                final ResponseInfo result = info;
                final JSONObject body = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is reported only once, as 1.0 after a successful upload, unlike
                        // the Qiniu SDK, which reports it as the upload goes.
                        if (result.error == null && options != null && options.progressHandler != null) {
                            options.progressHandler.progress(key, 1.0);
                        }
                        completion.complete(key, result, body);
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
