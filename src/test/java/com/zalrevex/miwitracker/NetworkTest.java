/*
 * Tests the app's network layer against the local tracker service, which the cleanup rule starts
 * before each test. Each test sends one request on its own, stores what its callback gets in an
 * AtomicReference, and blocks in TestSupport.waitFor. That call runs the main looper until no call
 * is pending and the condition holds, and fails after about ten seconds. Logins come from
 * TestSupport.unique because the service keeps its accounts for the whole run. loginRequest and
 * cached build the raw OkHttp requests and callbacks that several tests share.
 */
package com.zalrevex.miwitracker;

import com.zalrevex.miwitracker.model.LoginModel;
import com.zalrevex.miwitracker.model.LoginReturnModel;
import com.zalrevex.miwitracker.model.StateModel;
import com.zalrevex.miwitracker.net.Api;
import com.zalrevex.miwitracker.net.JsonCallback;
import com.zalrevex.miwitracker.net.NetApi;
import com.xiaochao.lcrapiddeveloplibrary.net.ApiSubcriber;
import com.xiaochao.lcrapiddeveloplibrary.net.NetError;
import com.xiaochao.lcrapiddeveloplibrary.net.XApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The network layer as the app uses it: JsonCallback's replies and its offline cache, and refusals. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    /**
     * Before each test this starts the service. After each test it pauses any activity still
     * resumed and lets pending replies land, so none of them reaches the next test.
     */
    @Rule
    public final TestRule cleanup = TestSupport.cleanup();

    @Test
    public void replyBecomesTheModelAndAWrongPasswordIsRefused() {
        String login = TestSupport.unique("137");
        // The account has to exist, so that the service answers with a wrong-password refusal and
        // not with an unknown-account one.
        TestSupport.account(login, "right1");
        LoginModel model = new LoginModel();
        model.LoginName = login;
        model.Pass = "wrong1";
        AtomicReference<LoginReturnModel> reply = new AtomicReference<>();
        // This goes through NetApi's own client, whose dispatcher waitFor watches while it waits.
        NetApi.Login(model, new JsonCallback<LoginReturnModel>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginReturnModel response, int id) {
                reply.set(response);
            }
        });
        // onFail leaves the reference null, so a failed call shows up as a timeout here.
        TestSupport.waitFor(() -> reply.get() != null);
        // The refusal arrives through onResponse as a parsed model with State 1, not through
        // onFail.
        assertEquals(1, reply.get().State);
        assertEquals("Wrong password", reply.get().Message);
    }

    @Test
    public void aStringTargetGetsTheRawJson() {
        AtomicReference<String> reply = new AtomicReference<>();
        // A plain client is used here, not NetApi's. With String as the type argument,
        // JsonCallback hands over the body unparsed.
        new OkHttpClient().newCall(loginRequest("127.0.0.1", "nobody")).enqueue(new JsonCallback<String>() {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                reply.set(response);
            }
        });
        TestSupport.waitFor(() -> reply.get() != null);
        // The reply is also the assertion message, so a failure prints what actually came back.
        assertTrue(reply.get(), reply.get().startsWith("{") && reply.get().contains("\"Message\":\"Account does not exist\""));
    }

    @Test
    public void anUnreadableReplyFails() {
        AtomicReference<Exception> failure = new AtomicReference<>();
        // The interceptor answers the call itself with a 200 and an HTML body, and no network is
        // used. Because the body cannot be read as a LoginReturnModel, only onFail can complete
        // the wait.
        new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>Bad gateway</html>")).build())
                .build().newCall(loginRequest("127.0.0.1", "nobody")).enqueue(new JsonCallback<LoginReturnModel>() {
                    @Override
                    public void onFail(Call call, Exception e, int id) {
                        failure.set(e);
                    }

                    @Override
                    public void onResponse(LoginReturnModel response, int id) {
                    }
                });
        // The wait is the whole check: if onFail never runs, waitFor times out and the test fails.
        TestSupport.waitFor(() -> failure.get() != null);
    }

    /** The host resolves once, then no more: the second, identical request is answered from the cache. */
    @Test
    public void anUnresolvableHostIsAnsweredFromTheCache() {
        // The flag is a one-element array so the DNS lambda can read a value that the test changes
        // later.
        boolean[] offline = {false};
        // While online, every host resolves to loopback, so "tracker.test" reaches the local
        // service on its port.
        OkHttpClient client = new OkHttpClient.Builder().dns(host -> {
            if (offline[0]) throw new UnknownHostException(host);
            return Collections.singletonList(InetAddress.getLoopbackAddress());
        }).build();
        String login = TestSupport.unique("136");
        AtomicReference<LoginReturnModel> online = new AtomicReference<>();
        client.newCall(loginRequest("tracker.test", login)).enqueue(cached(online));
        TestSupport.waitFor(() -> online.get() != null);
        // From here on every lookup throws UnknownHostException, so the second call cannot reach
        // the service.
        offline[0] = true;
        AtomicReference<LoginReturnModel> fromCache = new AtomicReference<>();
        client.newCall(loginRequest("tracker.test", login)).enqueue(cached(fromCache));
        TestSupport.waitFor(() -> fromCache.get() != null);
        // An unregistered login gets "Account does not exist" on the first call. Getting it again
        // while lookups fail shows that the stored reply was served.
        assertEquals("Account does not exist", fromCache.get().Message);
    }

    @Test
    public void anUnknownTokenIsRefused() {
        // This makes sure Api points at the local service.
        TestSupport.service();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"DeviceId\":1,\"CmdCode\":\"0039\"}");
        AtomicReference<StateModel> reply = new AtomicReference<>();
        // XApi's IO work runs on TestSupport's counted pool, so waitFor does not return until this
        // call is done.
        Api.getGankService().sendCommand("no-such-token", body)
                .compose(XApi.<StateModel>getApiTransformer())
                .compose(XApi.<StateModel>getScheduler())
                .subscribe(new ApiSubcriber<StateModel>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(StateModel stateModel) {
                        reply.set(stateModel);
                    }
                });
        TestSupport.waitFor(() -> reply.get() != null);
        // An unknown token comes back through onNext as a StateModel with State 401. The cast
        // unboxes State so that assertEquals compares two ints.
        assertEquals(401, (int) reply.get().State);
    }

    /** A login request to the stand-in, under the given host name. */
    private static Request loginRequest(String host, String login) {
        return new Request.Builder().url(TestSupport.service().replace("127.0.0.1", host) + "User/Login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"LoginName\":\"" + login + "\",\"Pass\":\"x\"}"))
                .build();
    }

    /**
     * Each call makes a new callback, passing 60000 to JsonCallback's constructor, and fills the
     * given reference.
     */
    private static JsonCallback<LoginReturnModel> cached(AtomicReference<LoginReturnModel> reply) {
        return new JsonCallback<LoginReturnModel>(60000) {
            @Override
            public void onFail(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(LoginReturnModel response, int id) {
                reply.set(response);
            }
        };
    }
}
