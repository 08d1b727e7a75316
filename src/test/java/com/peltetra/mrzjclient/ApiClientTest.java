/*
 * Checks ApiClient against the ApiServer from AppTestBase. Each test registers handlers with
 * server.route and sends requests with a Recorder as the callback. waitFor then runs the main
 * looper until three callbacks have come, since the client answers on other threads. The recorded
 * order shows that each request gives onStart, then onRequestSuccess or onRequestTimeout, then
 * onRequestFinish with the outcome.
 */
package com.peltetra.mrzjclient;

import com.peltetra.mrzjclient.common.utils.PrefsUtils;
import com.peltetra.mrzjclient.common.utils.request.ApiCallback;
import com.peltetra.mrzjclient.common.utils.request.ApiClient;
import com.peltetra.mrzjclient.common.utils.request.ApiRequest;
import com.peltetra.mrzjclient.entity.request.CommentRequestEntity;
import com.peltetra.mrzjclient.entity.request.RechargeNoteRequestEntity;
import com.peltetra.mrzjclient.entity.response.BaseResponseEntity;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mrzjapi.ApiServer;
import mrzjapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApiClientTest extends AppTestBase {

    /** Records the callbacks in the order they come. */
    static class Recorder implements ApiCallback {
        /**
         * A Recorder collects three entries per request, and the tests wait for that count.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set on success or timeout, so the test can read the parsed response and the request
         * string that was sent.
         */
        ApiRequest request;

        public void onStart(String path) {
            calls.add("start " + path);
        }

        public void onRequestFinish(boolean success, String path, ApiRequest request) {
            calls.add("finish " + success);
        }

        public void onRequestSuccess(String path, ApiRequest request) {
            this.request = request;
            calls.add("success");
        }

        public void onRequestTimeout(String path, ApiRequest request) {
            this.request = request;
            calls.add("timeout");
        }

        public void onRequestError(String path, ApiRequest request) {
            calls.add("error");
        }
    }

    @Test
    public void signedRequestReachesStandInAndAnswersItsCallback() throws Exception {
        Store.User user = server.store.addUser("13800000001", "x", "echo");
        PrefsUtils.putValue(app(), "token", user.token);
        // A one-element array lets the handler lambda hand the received parameters back to the
        // test.
        final Map<String, String>[] seen = new Map[1];
        server.route("/api/test/echo/", request -> {
            seen[0] = request.params;
            // The handler echoes the page parameter in its message, so the message assertion shows
            // that page 2 was sent.
            return ApiServer.ok(null, "echo " + request.get("page"));
        });
        RechargeNoteRequestEntity entity = new RechargeNoteRequestEntity();
        entity.setUid(user.uid);
        entity.setPage("2");
        final Recorder recorder = new Recorder();
        new ApiClient(app()).post("/api/test/echo/", entity, BaseResponseEntity.class, recorder);
        waitFor(() -> recorder.calls.size() == 3);

        assertEquals("[start /api/test/echo/, success, finish true]", recorder.calls.toString());
        assertTrue(recorder.request.responseEntity.isSuccess());
        assertEquals("echo 2", recorder.request.responseEntity.getMessage());
        // The server saw the entity's uid and also a salt parameter, which the test never set; the
        // client added it.
        assertEquals(user.uid, seen[0].get("uid"));
        assertTrue(seen[0].containsKey("salt"));
    }

    @Test
    public void unservedPathAnswersTheFailureCallback() throws Exception {
        final Recorder recorder = new Recorder();
        // No handler is registered for this path. The client reports that through
        // onRequestTimeout, not onRequestError, and finish then carries false.
        new ApiClient(app()).get("/api/test/none/", new RechargeNoteRequestEntity(), BaseResponseEntity.class, recorder);
        waitFor(() -> recorder.calls.size() == 3);

        assertEquals("[start /api/test/none/, timeout, finish false]", recorder.calls.toString());
    }

    @Test
    public void twoRequestsOnOneClientEachAnswerTheirOwnCallback() throws Exception {
        server.route("/api/test/first/", request -> ApiServer.ok(null, "first"));
        server.route("/api/test/second/", request -> ApiServer.ok(null, "second"));
        final Recorder first = new Recorder();
        final Recorder second = new Recorder();
        ApiClient client = new ApiClient(app());
        client.get("/api/test/first/", new RechargeNoteRequestEntity(), BaseResponseEntity.class, first);
        client.get("/api/test/second/", new RechargeNoteRequestEntity(), BaseResponseEntity.class, second);
        // Both requests are in flight at once on one client, and each Recorder must get only its
        // own path and message.
        waitFor(() -> first.calls.size() == 3 && second.calls.size() == 3);

        assertEquals("[start /api/test/first/, success, finish true]", first.calls.toString());
        assertEquals("first", first.request.responseEntity.getMessage());
        assertEquals("[start /api/test/second/, success, finish true]", second.calls.toString());
        assertEquals("second", second.request.responseEntity.getMessage());
    }

    @Test
    public void requestStringIsJsonOfTheTextAsTyped() throws Exception {
        server.route("/api/test/review/", request -> ApiServer.ok(null, request.get("summary")));
        // The summary mixes CJK text, a quote and a newline, all of which must reach the server
        // and requestString unchanged.
        String summary = "技师很专业，\"五星\"推荐\n下次还约";
        CommentRequestEntity entity = new CommentRequestEntity();
        entity.setSummary(summary);
        final Recorder recorder = new Recorder();
        new ApiClient(app()).post("/api/test/review/", entity, BaseResponseEntity.class, recorder);
        waitFor(() -> recorder.calls.size() == 3);

        assertEquals(summary, recorder.request.responseEntity.getMessage());
        // requestString is parsed back as JSON here, so its quote and newline must have been
        // escaped and come back intact.
        assertEquals(summary, new JSONObject(recorder.request.requestString).getString("summary"));
    }
}
