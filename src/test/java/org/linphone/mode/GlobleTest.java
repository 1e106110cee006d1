/*
 * Calls Globle's remote methods directly against the server, building each SOAP request the way
 * the app encodes it. The first test logs in and decodes the reply with the device id. It then
 * sets the per-user Wy address from that reply and checks that a module call reaches UserWy with
 * exactly its parameters. The second test covers a call with no reply set, an empty plain reply,
 * and data the server cannot decode.
 */
package org.linphone.mode;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.linphone.beans.UserBean;
import org.linphone.utils.AESUtils;
import org.linphone.utils.PhoneUtils;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import org.linphone.activity.AppDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class GlobleTest {
    /**
     * The key for the login request's data; the reply is read with the device id instead, so the
     * test shows that the two keys differ.
     */
    private static final String FIXED_KEY = "11111111111111111111111111111111";
    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws IOException {
        server = new StandInServer();
        System.setProperty("ltlinphone.server", server.baseUrl());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppDriver.endTest();
        // Resets the API address so that a per-user Wy address set by one test does not reach the
        // next.
        Globle.setApiUrl(null);
        System.clearProperty("ltlinphone.server");
        server.stop();
    }

    /** The "str" property as Globle_Mode.getJson / getLoginJson build it (the data key unquoted). */
    private static SoapObject request(String namespace, String method, String username, Map<String, String> map, String key) throws Exception {
        // The map is AES-encrypted as JSON with the caller's key, wrapped with the username and
        // Base64-encoded into the single str property.
        String data = AESUtils.encrypt(new JSONObject(map).toString(), key);
        String outer = "{\"username\":" + JSONObject.quote(username) + ",data:\"" + data + "\"}";
        // Base64.DEFAULT breaks its output into lines, so longer payloads arrive as multi-line
        // text.
        return new SoapObject(namespace, method).addProperty("str", Base64.encodeToString(outer.getBytes(), Base64.DEFAULT));
    }

    @Test
    public void loginThenModuleCallArriveDecodedAndRepliesDecodeWithTheCallersKey() throws Exception {
        String device = PhoneUtils.getDeviceId(context);
        Map<String, String> login = new LinkedHashMap<>();
        login.put("pwd", "secret");
        login.put("macno", device);
        // The Login reply carries this address as wyapi; the UserWy.asmx name is what the server
        // later records as the call's service.
        String wyUrl = server.baseUrl() + "UserWy.asmx";
        server.reply("CallService", "Login", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"username\":\"13800000000\",\"password\":\"secret\",\"wyapi\":\"" + wyUrl + "\"}");

        String reply = Globle.getRemoteInfoVoip(request("http://callservice.example/", "Login", "13800000000", login, FIXED_KEY), "Login");

        assertEquals("secret", server.lastCall("Login").params.get("pwd"));
        // The reply decrypts with the device id that the request sent as macno, not with
        // FIXED_KEY, which encrypted the request.
        UserBean user = new Gson().fromJson(AESUtils.decrypt(reply, device), UserBean.class);
        assertEquals("13800000000", user.getUsername());

        // After login the per-user Wy address is used, and the request's key is the device id.
        Globle.setApiUrl(user);
        server.reply("UserWy", "wy_sq_lst", "{\"retun_code\":500,\"retun_msg\":\"ok\",\"data\":[]}");
        Map<String, String> keys = new LinkedHashMap<>();
        keys.put("pwd", "secret");
        keys.put("PageIndex", "1");
        // This time the data is encrypted with the device id, the key that the login established.
        reply = Globle.getWyRemoteInfo(context, request("http://soap-service.example/", "wy_sq_lst", "13800000000", keys, device), "wy_sq_lst");

        StandInServer.Call call = server.lastCall("wy_sq_lst");
        assertEquals("UserWy", call.service);
        // Compared as whole maps, so the server must see exactly pwd and PageIndex with nothing
        // added.
        assertEquals(keys, call.params);
        assertEquals(500, new JSONObject(AESUtils.decrypt(reply, device)).getInt("retun_code"));
    }

    @Test
    public void unsetEmptyAndUndecodableReplies() throws Exception {
        // No reply set: an error reply, plain for a call with plain properties.
        String reply = Globle.getRemoteInfo(context, new SoapObject("http://callservice.example/", "regyzm").addProperty("Mobile", "138"), "regyzm");
        assertEquals(400, new JSONObject(reply).getInt("retun_code"));
        // The server records the call even though it had no reply for it.
        assertEquals("138", server.lastCall("regyzm").params.get("Mobile"));

        // An empty result element ("anyType{}") is "".
        server.reply("ShopService", "spxx_hot", "", StandInServer.Encoding.PLAIN);
        assertEquals("", Globle.getShopRemoteInfo(context, new SoapObject("http://shopservice.example/", "spxx_hot"), "spxx_hot"));

        // Data under a key the server doesn't know: a SOAP fault, raised as an IOException.
        try {
            Globle.getKdRemoteInfo(context, request("http://voip.example/", "kd_user_info", "nobody", new LinkedHashMap<String, String>(), "unknown-device"), "kd_user_info");
            // Reached only if the call returns normally instead of throwing an IOException.
            fail();
        } catch (IOException expected) {
            // When the server cannot decode the data it records no kd_user_info call, so lastCall
            // gives null.
            assertNull(server.lastCall("kd_user_info"));
        }
    }
}
