/*
 * Wraps one OkHttp client to run blocking GET and POST requests. Each outcome comes back as an
 * HttpResponse rather than as a thrown exception. Every GET variant ends in get(url, params), and
 * every POST variant ends in the private post(url, body). Those two methods execute the call and
 * copy the status, message, body text and round-trip time into the result. Each async variant
 * starts a new thread that runs the blocking call, then passes the callback to
 * LyThread.runOnUiThread. Timeouts come from HttpOptions and are fixed when the constructor builds
 * the client.
 */
package com.brirator.framework.utils.http;

import android.net.Uri;

import com.google.gson.Gson;
import com.brirator.framework.LyThread;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    /**
     * Timeout settings. Only init reads them, so changing them through Options() after
     * construction does not affect the client already built.
     */
    private HttpOptions m_options;
    /**
     * Built once in init and reused for every request this instance sends.
     */
    private OkHttpClient m_okHttpClient;

    public HttpClient() {
        m_options = new HttpOptions();
        init();
    }

    public HttpClient(HttpOptions options) {
        m_options = options;
        init();
    }

    public static String urlJoint(String url, Map<String, String> params) {
        if (params != null) {
            StringBuilder endUrl = new StringBuilder(url);
            boolean isFirst = true;
            Set<Map.Entry<String, String>> entrySet = params.entrySet();

            for (Map.Entry<String, String> entry : entrySet) {
                if (isFirst && !url.contains("?")) {
                    isFirst = false;
                    endUrl.append("?");
                } else {
                    endUrl.append("&");
                }
                endUrl.append(Uri.encode(entry.getKey()));
                endUrl.append("=");
                endUrl.append(Uri.encode(entry.getValue()));
            }

            url = endUrl.toString();
        }
        return url;
    }

    /**
     * All three timeouts are in seconds, so an options value of 10 means 10 seconds.
     */
    private void init() {
        m_okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(m_options.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(m_options.readTimeout, TimeUnit.SECONDS)
                .writeTimeout(m_options.writeTimeout, TimeUnit.SECONDS)
                .build();
    }

    public HttpOptions Options() {
        return m_options;
    }

    public HttpResponse get(final String url) {
        return get(url, null);
    }

    /**
     * Runs synchronously on the calling thread. On any Exception only the message is set, to the
     * exception text, so code and body keep whatever a new HttpResponse holds.
     */
    public HttpResponse get(final String url, Map<String, String> params) {
        String doUrl = urlJoint(url, params);
        HttpResponse res = new HttpResponse();
        try {
            Request request = new Request.Builder()
                    .url(doUrl)
                    .build();

            Response response = m_okHttpClient.newCall(request).execute();
            res.setCode(response.code());
            res.setMessage(response.message());
            res.setBody(response.body().string());
            // Milliseconds between OkHttp sending the request and receiving the response headers.
            res.setDuration(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
        } catch (Exception e) {
            res.setMessage(e.toString());
        }
        return res;
    }

    /**
     * Each call creates its own thread, and nothing limits how many run at once. The callback is
     * not run on that thread; it is handed to LyThread.runOnUiThread.
     */
    public void getAsync(final String url, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = get(url);
                LyThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestFinish(response);
                    }
                });

            }
        }).start();
    }

    /**
     * The query string is built here, so the delegate then calls get(url) with no further params.
     */
    public void getAsync(final String url, final Map<String, String> params, final HttpCallback callback) {
        String doUrl = urlJoint(url, params);
        getAsync(doUrl, callback);
    }

    /**
     * POST请求
     *
     * @param putString 一段文本，作为http请求的内容进行传递
     * @return 请求结果
     */
    public HttpResponse post(String url, String putString) {
        MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");

        RequestBody body = RequestBody.create(mediaType, putString);
        return post(url, body);
    }

    /**
     * 异步post
     */
    public void postAsync(final String url, final String putString, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = post(url, putString);
                LyThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestFinish(response);
                    }
                });

            }
        }).start();
    }

    /**
     * @param param 键值对，会组装成form
     */
    public HttpResponse postForm(String url, Map<String, String> param) {
        // A null map sends an empty form instead of failing, and null values are sent as empty
        // strings.
        if (param == null) {
            param = new HashMap<String, String>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        RequestBody body = builder.build();

        return post(url, body);
    }

    public void postFormAsync(final String url, final Map<String, String> param, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postForm(url, param);
                LyThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestFinish(response);
                    }
                });

            }
        }).start();
    }

    /**
     * Sends the string unchanged as an application/json UTF-8 body; it is not checked to be valid
     * JSON.
     */
    public HttpResponse postJson(String url, String json) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        return post(url, body);
    }

    /**
     * Gson turns the map into a flat JSON object of string values, e.g. {a=1} becomes {"a":"1"}. A
     * null map is serialized as the literal null.
     */
    public HttpResponse postJson(String url, Map<String, String> param) {
        Gson gson = new Gson();
        String json = gson.toJson(param);
        return postJson(url, json);
    }

    public void postJsonAsync(final String url, final String json, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postJson(url, json);
                LyThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestFinish(response);
                    }
                });

            }
        }).start();
    }

    /**
     * The map is serialized on the worker thread, inside postJson(url, param).
     */
    public void postJsonAsync(final String url, final Map<String, String> param, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = postJson(url, param);
                LyThread.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRequestFinish(response);
                    }
                });
            }
        }).start();
    }

    /**
     * Shared end point of all POST variants. Like get, it catches every Exception and reports it
     * only through the message field.
     */
    private HttpResponse post(String url, RequestBody body) {
        HttpResponse res = new HttpResponse();
        try {
            Request request = new Request.Builder().
                    url(url)
                    .post(body)
                    .build();

            Response response = m_okHttpClient.newCall(request).execute();
            res.setCode(response.code());
            res.setMessage(response.message());
            res.setBody(response.body().string());
            res.setDuration(response.receivedResponseAtMillis() - response.sentRequestAtMillis());

        } catch (Exception e) {
            res.setMessage(e.toString());
        }
        return res;
    }

    /**
     * Receives the HttpResponse of an async call. Failed calls arrive here too, with only the
     * message set.
     */
    public interface HttpCallback {
        void onRequestFinish(HttpResponse data);
    }
}
