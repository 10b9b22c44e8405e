package com.ixvoro.cash.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void paramsCarryTheSignedInUserAndLockerSwitch() throws Exception {
        PrefsHelper.putString(app, "giftbox_uid", "u42");
        PrefsHelper.putString(app, "giftbox_account", "acc7");
        PrefsHelper.putBoolean(app, "locker_open", true);

        JSONObject params = ApiConfig.buildRequestParams(app);

        assertEquals("u42", params.getString("uid"));
        assertEquals("acc7", params.getString("account_id"));
        assertEquals(1, params.getInt("locker_switch"));
        assertEquals(5, params.getInt("pversion"));
        assertEquals(1, params.getInt("platform"));
        assertEquals(-1, params.getInt("has_fb"));
        assertEquals(app.getPackageName(), params.getString("pkg_name"));
        assertTrue(params.getString("screen_size").matches("\\d+\\*\\d+"));
        assertFalse(params.getString("adv_id").isEmpty());
        // Filling ran to the last key, so no step threw.
        assertTrue(params.has("locker_switch"));
    }

    @Test
    public void newUserSendsEmptyIdsAndNoChannel() throws Exception {
        JSONObject params = ApiConfig.buildRequestParams(app);

        assertEquals("", params.getString("uid"));
        assertEquals("", params.getString("account_id"));
        assertEquals(0, params.getInt("locker_switch"));
        assertFalse(params.has("channel"));
    }

    @Test
    public void urlNamesTheFunctionAndChangesEveryMillisecond() throws Exception {
        String first = ApiConfig.buildUrl("13");
        Thread.sleep(2);
        String second = ApiConfig.buildUrl("13");

        String base = System.getProperty("cash.server.url", "https://service.example/");
        assertTrue(first, first.matches(Pattern.quote(base) + "common\\?funid=13&rd=\\d+"));
        assertFalse(first.equals(second));
    }
}
