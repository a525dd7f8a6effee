package com.taltaria.jxs.hwb.http;

import android.content.Context;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.taltaria.jxs.hwb.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls one method of the web service: the JSON text is POSTed to
 * &lt;service address&gt;&lt;asmxPath&gt;/&lt;methodName&gt;, e.g.
 * http://127.0.0.1:18080/APP/WSAgency.asmx/Login, and the reply body is returned. The service
 * address is the string resource service_url.
 */
public class WebServiceUtils {
    private static final String TAG = "WebServiceUtils";
    private static final int TIMEOUT = 15000;
    private String methodName;
    private Context context;

    public WebServiceUtils(String methodName, Context context) {
        this.methodName = methodName;
        this.context = context;
    }

    /**
     * Blocking, so it must run off the main thread.
     *
     * @param json     the request, a JSON text
     * @param asmxPath the service path, e.g. "APP/WSOrder.asmx"
     * @return the reply body (a JSON envelope), or null on any failure
     */
    @WorkerThread
    public String conn(String json, String asmxPath) {
        HttpURLConnection connection = null;
        try {
            String address = context.getString(R.string.service_url) + asmxPath + "/" + methodName;
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            byte[] body = (json == null ? "" : json).getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(body);
                out.flush();
            } finally {
                out.close();
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, methodName + ": HTTP " + code);
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    reply.write(buffer, 0, len);
                }
                return new String(reply.toByteArray(), "UTF-8");
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, methodName + " failed", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
