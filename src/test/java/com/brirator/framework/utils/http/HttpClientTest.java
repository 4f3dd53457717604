/*
 * Runs HttpClient against a MockWebServer bound to localhost, checking both what goes out (path,
 * query, method, headers, body) and how each answer becomes an HttpResponse. The server starts
 * before every test and stops after it. Enqueued responses are served in order, and takeRequest
 * returns recorded requests in the same order, so enqueued answers and calls must match one for
 * one. Async calls are checked by polling for the callback while idling the main looper, and the
 * helper insists the callback ran on the main thread. Failures show up as code 0 with the
 * exception text in the message.
 */
package com.brirator.framework.utils.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.brirator.AppTestCase;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class HttpClientTest extends AppTestCase {

    private final MockWebServer server = new MockWebServer();
    /**
     * Short connect, read and write timeouts of 2 bound how long a failing call can hang.
     */
    private final HttpClient client = new HttpClient(new HttpOptions().setConnectTimeout(2).setReadTimeout(2).setWriteTimeout(2));

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; url() then builds addresses on whatever port
        // was chosen.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private String url(String path) {
        return server.url(path).toString();
    }

    /**
     * LinkedHashMap keeps insertion order, so every joined query or form body reads a=1&b=two and
     * the comparisons below can be exact strings.
     */
    private static Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "two");
        return params;
    }

    @Test
    public void getJoinsTheParamsAndReadsTheAnswer() throws Exception {
        // A 201 status shows that the code and reason phrase are taken from the status line rather
        // than assumed.
        server.enqueue(new MockResponse().setStatus("HTTP/1.1 201 Created").setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"level\":3}}"));
        HttpResponse response = client.get(url("/api"), params());
        assertEquals("/api?a=1&b=two", server.takeRequest().getPath());
        assertEquals(201, response.getCode());
        assertEquals("Created", response.getMessage());
        assertTrue(response.getDuration() >= 0);

        // With code 0 the model reports success, and because data is an object here, the array
        // view comes back null.
        JsonModel model = new Gson().fromJson(response.getBody(), JsonModel.class);
        assertTrue(model.isSuccess());
        assertEquals("ok", model.getMsg());
        assertEquals(3, model.getDataAsJsonObject().get("level").getAsInt());
        assertNull(model.getDataAsJsonArray());
    }

    @Test
    public void urlJointAppendsToAnExistingQuery() {
        // An existing query gets the new params after "&" ("?x=0" becomes "?x=0&a=1&b=two"); a
        // null map leaves the URL unchanged.
        assertEquals("http://h/p?x=0&a=1&b=two", HttpClient.urlJoint("http://h/p?x=0", params()));
        assertEquals("http://h/p", HttpClient.urlJoint("http://h/p", null));
    }

    @Test
    public void postsTextFormAndJson() throws Exception {
        // Four answers, one for each of the four posts below, consumed in call order.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setBody("done"));
        }
        assertEquals("done", client.post(url("/text"), "hello").getBody());
        RecordedRequest text = server.takeRequest();
        assertEquals("POST", text.getMethod());
        assertEquals("text/plain; charset=utf-8", text.getHeader("Content-Type"));
        assertEquals("hello", text.getBody().readUtf8());

        client.postForm(url("/form"), params());
        assertEquals("a=1&b=two", server.takeRequest().getBody().readUtf8());

        client.postJson(url("/json"), "{\"k\":1}");
        RecordedRequest json = server.takeRequest();
        assertEquals("application/json; charset=utf-8", json.getHeader("Content-Type"));
        assertEquals("{\"k\":1}", json.getBody().readUtf8());

        // A map passed to postJson is serialized to JSON, so {k=v} is sent as {"k":"v"}.
        client.postJson(url("/json"), Collections.singletonMap("k", "v"));
        assertEquals("{\"k\":\"v\"}", server.takeRequest().getBody().readUtf8());
    }

    /**
     * Polls up to 500 times with a 10 ms sleep and a main-looper idle, about 5 seconds. The idle
     * is what lets a callback posted to the main looper run. If no callback came, the thread is
     * null and the assertion fails.
     */
    private static HttpResponse await(AtomicReference<HttpResponse> answer, AtomicReference<Thread> thread) throws Exception {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), thread.get());
        return answer.get();
    }

    @Test
    public void asyncRequestsAnswerOnTheUiThread() throws Exception {
        // The expected recorded paths in call order: the GET's params appear in its path, while
        // the posts carry theirs in the body.
        String[] paths = {"/get?a=1&b=two", "/post", "/form", "/json", "/json-map"};
        for (int i = 0; i < paths.length; i++) {
            server.enqueue(new MockResponse().setBody("answer " + i));
        }
        // Each round waits for its answer before making the next call, so the i-th enqueued body
        // and the i-th recorded request both belong to call i.
        for (int i = 0; i < paths.length; i++) {
            AtomicReference<HttpResponse> answer = new AtomicReference<>();
            AtomicReference<Thread> thread = new AtomicReference<>();
            HttpClient.HttpCallback callback = data -> {
                thread.set(Thread.currentThread());
                answer.set(data);
            };
            switch (i) {
                case 0: client.getAsync(url("/get"), params(), callback); break;
                case 1: client.postAsync(url(paths[i]), "text", callback); break;
                case 2: client.postFormAsync(url(paths[i]), params(), callback); break;
                case 3: client.postJsonAsync(url(paths[i]), "{}", callback); break;
                default: client.postJsonAsync(url(paths[i]), params(), callback); break;
            }
            assertEquals("answer " + i, await(answer, thread).getBody());
            assertEquals(paths[i], server.takeRequest().getPath());
        }
    }

    @Test
    public void unreachableServerOrBadUrlLeavesTheCodeUnsetAndTellsTheError() throws Exception {
        int port;
        // Binding to port 0 and closing the socket leaves a port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        HttpResponse response = client.get("http://127.0.0.1:" + port + "/");
        assertEquals(0, response.getCode());
        assertNull(response.getBody());
        assertTrue(response.getMessage(), response.getMessage().startsWith("java.net.ConnectException"));
        response = client.postJson("http://127.0.0.1:" + port + "/", "{}");
        assertEquals(0, response.getCode());
        assertTrue(response.getMessage(), response.getMessage().startsWith("java.net.ConnectException"));

        // A URL with no scheme is rejected before any connection is made, and the client reports
        // it as IllegalArgumentException text, for GET and POST alike.
        response = client.get("www.example.com/api");
        assertEquals(0, response.getCode());
        assertTrue(response.getMessage(), response.getMessage().startsWith("java.lang.IllegalArgumentException"));
        assertTrue(client.post("www.example.com/api", "text").getMessage().startsWith("java.lang.IllegalArgumentException"));
    }
}
