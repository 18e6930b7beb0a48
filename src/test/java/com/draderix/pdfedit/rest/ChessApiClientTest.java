/*
 * Exercises the IChessApiManager from ChessApiFactory against the TestBackend server, finding its
 * request methods by reflection. Twenty-four methods take a Map plus an ApiCallback, and
 * twenty-four take a Map and return an rx Observable. Each reply must be the bean class named in
 * the Observable method's generic return type and must carry a code. A third test covers the user
 * token, the two policy URLs and the daily check token, whose expected value is computed here with
 * MD5.
 */
package com.draderix.pdfedit.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.draderix.pdfedit.TestBackend;
import com.draderix.pdfedit.bean.BaseDataListBean;
import com.lanrilia.chess.apisdk.ChessApiFactory;
import com.lanrilia.chess.apisdk.IChessApiManager;
import com.lanrilia.chess.apisdk.callback.ApiCallback;
import com.lanrilia.chess.apisdk.internal.ApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/** IChessApiManager: every request, in both forms, reaches the backend stand-in and returns its bean. */
@RunWith(RobolectricTestRunner.class)
public class ChessApiClientTest {
    private final IChessApiManager api = ChessApiFactory.getInstance();

    @Test
    public void callbackFormOfEveryRequest() throws Exception {
        TestBackend.server();
        List<Method> requests = requests(2);
        // The fixed count of 24 makes the test fail whenever a request is added to or removed from
        // the interface.
        assertEquals(24, requests.size());
        for (Method request : requests) {
            AtomicReference<Object> reply = new AtomicReference<>();
            // invoke takes the callback as a plain Object, so one ApiCallback<Object> fits every
            // request whatever its bean type.
            request.invoke(api, params(), new ApiCallback<Object>() {
                @Override
                public void onSuccess(Object bean) {
                    reply.set(bean);
                }

                @Override
                public void onException(Throwable e) {
                    // An exception is stored as well, so the wait also ends on failure. The bean
                    // check then fails because a Throwable is not the expected class.
                    reply.set(e);
                }
            });
            // The callback may arrive on another thread, so the reply is held in an
            // AtomicReference and polled until it is set.
            TestBackend.waitFor(() -> reply.get() != null);
            assertStandInBean(request, reply.get());
        }
    }

    @Test
    public void observableFormOfEveryRequest() throws Exception {
        TestBackend.server();
        List<Method> requests = requests(1);
        assertEquals(24, requests.size());
        for (Method request : requests) {
            // toBlocking().first() waits for the first emitted bean. An error from the Observable
            // is thrown here and fails the test.
            Object bean = ((Observable<?>) request.invoke(api, params())).toBlocking().first();
            assertStandInBean(request, bean);
        }
    }

    /** The user token goes along as a header; the policy pages and the daily check token. */
    @Test
    public void tokensUrlsAndCheckToken() throws Exception {
        TestBackend.server();
        Map<String, Object> account = params();
        // Registering first makes the fresh phone number known, so login succeeds with the same
        // map.
        api.register(account).toBlocking().first();
        BaseDataListBean login = api.login(account).toBlocking().first();
        assertEquals("200", login.getCode());
        // The token from login is set by hand, and getUserInfo succeeds with it. After
        // clearUserToken the same call gets the msg asserted below, showing that the server checks
        // the token sent along with the request.
        api.setUserToken(login.getData().getToken());
        assertEquals(login.getData().getToken(), api.getUserToken());
        assertEquals("200", api.getUserInfo(new HashMap<>()).toBlocking().first().getCode());
        api.clearUserToken();
        // A cleared token reads back as an empty string, not null.
        assertEquals("", api.getUserToken());
        assertEquals("登录失效", api.getUserInfo(new HashMap<>()).toBlocking().first().getMsg());

        for (String url : new String[]{api.getPrivacyPolicyUrl(), api.getUserAgreementUrl()}) {
            // Both URLs point at the local test server and must serve an HTML page with status
            // 200.
            assertTrue(url.startsWith("http://127.0.0.1:18080/"));
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, conn.getResponseCode());
            try (InputStream in = conn.getInputStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html"));
            }
        }

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // The expected token is the MD5 of ENCRYPT_SALT followed by today's date as yyyy-MM-dd in
        // the default locale. A run that crosses midnight could compare against a different day.
        byte[] md5 = MessageDigest.getInstance("MD5").digest((ApiConstants.ENCRYPT_SALT + today).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : md5) {
            // %02x writes each byte as two lowercase hex digits; a byte of 10 becomes 0a, so the
            // string is always 32 characters.
            hex.append(String.format("%02x", b));
        }
        assertEquals(hex.toString(), api.getAppCheckToken());
    }

    /** The request methods taking (Map) or (Map, ApiCallback). */
    private static List<Method> requests(int arity) {
        List<Method> list = new ArrayList<>();
        for (Method m : IChessApiManager.class.getMethods()) {
            // Only the count and the first parameter type are checked. Arity 2 with a Map first
            // picks the callback forms, and arity 1 picks the Observable forms.
            if (m.getParameterCount() == arity && m.getParameterTypes()[0] == Map.class) {
                list.add(m);
            }
        }
        return list;
    }

    /** The reply is the bean type of the request's Observable form and comes from the stand-in. */
    private static void assertStandInBean(Method request, Object bean) throws Exception {
        // The Observable form is looked up by the same name, so every callback request needs a
        // Map-only twin or getMethod throws.
        Method observable = IChessApiManager.class.getMethod(request.getName(), Map.class);
        // The bean class is the single type argument of Observable<T>. A return type without one
        // would fail the cast.
        Class<?> type = (Class<?>) ((ParameterizedType) observable.getGenericReturnType()).getActualTypeArguments()[0];
        assertEquals(request.getName(), type, bean.getClass());
        String code = (String) type.getMethod("getCode").invoke(bean);
        String msg = (String) type.getMethod("getMsg").invoke(bean);
        assertNotNull(request.getName(), code);
        // A message starting with this prefix fails the test, and the failure names both the
        // request and the message.
        assertFalse(request.getName() + ": " + msg, msg.startsWith("未知接口"));
    }

    private static Map<String, Object> params() {
        Map<String, Object> p = new HashMap<>();
        // The phone number is 139 followed by up to eight digits from nanoTime, for example
        // 123456789012 % 100000000 = 56789012, giving 13956789012. Each call therefore most likely
        // gets a new account.
        p.put("phonenumber", "139" + (System.nanoTime() % 100000000L));
        p.put("password", "secret123");
        p.put("content", "反馈内容");
        return p;
    }
}
