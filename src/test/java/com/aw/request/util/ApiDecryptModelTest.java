/*
 * Checks ApiDecryptModel's validation of signed server replies and which URLs it applies to. The
 * first test captures the raw update-check reply by overriding parseData and confirms that
 * validateServiceData accepts it; it then changes one field and expects both validateServiceData
 * and a fresh ApiCheckAppUpdate to reject it. The second feeds isNeedDecrypt URLs whose act
 * parameter is or is not among those checked.
 */
package com.aw.request.util;

import android.app.Application;

import com.aw.device.Phone;
import com.aw.request.api.app.ApiCheckAppUpdate;
import com.aw.request.interfaces.ApiRequestCallback;
import com.aw.request.response.JsonDataFormats;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiDecryptModelTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    @Test
    public void theServersSignedUpdateReplyIsAcceptedAndATamperedOneIsNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous subclass store the raw JSON, since a captured
        // local must be effectively final.
        final String[] raw = new String[1];
        ApiCheckAppUpdate check = new ApiCheckAppUpdate(app, "0.9") {
            @Override
            public void parseData(String json) {
                raw[0] = json;
                super.parseData(json);
            }
        };
        // The callbacks do nothing; the test reads the result from the check object after waiting.
        check.request(new ApiRequestCallback() {
            public void success(String line) {
            }

            public void fail(String error) {
            }
        });
        // A fresh Phone is used only to wait 3000 ms for the reply to arrive and be parsed.
        new Phone().pause(3000);
        assertEquals("1", check.getCheckAppUpdate().getIs_prompt_update());
        assertTrue(ApiDecryptModel.validateServiceData(new Gson().fromJson(raw[0], JsonDataFormats.class), raw[0]));

        // Flipping is_new from 1 to 0 leaves the JSON well formed but changes the data the reply
        // was signed over.
        String tampered = raw[0].replace("\"is_new\":\"1\"", "\"is_new\":\"0\"");
        assertFalse(ApiDecryptModel.validateServiceData(new Gson().fromJson(tampered, JsonDataFormats.class), tampered));
        ApiCheckAppUpdate fooled = new ApiCheckAppUpdate(app, "0.9");
        // Parsing the tampered reply leaves no update result, so the rejected data is not exposed.
        fooled.parseData(tampered);
        assertNull(fooled.getCheckAppUpdate());
    }

    @Test
    public void onlyListedActsAreChecked() {
        Application app = RuntimeEnvironment.getApplication();
        // The buy and system acts are checked; the goods act is not, and neither is a URL with no
        // act query at all.
        assertTrue(ApiDecryptModel.isNeedDecrypt(app, "http://h/api/index.php?act=buy&op=buy_step1"));
        assertTrue(ApiDecryptModel.isNeedDecrypt(app, "http://h/api/index.php?act=system&op=get_app_version_android"));
        assertFalse(ApiDecryptModel.isNeedDecrypt(app, "http://h/api/index.php?act=goods&op=goods_detail"));
        assertFalse(ApiDecryptModel.isNeedDecrypt(app, "http://h/no-act"));
    }
}
