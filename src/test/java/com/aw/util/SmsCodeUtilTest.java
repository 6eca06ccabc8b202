/*
 * isIdentifyCodeExpired reads a send time stored in SharedPrefs under
 * "sms_guodu_phone_identify_code_time" plus the phone number. With nothing stored the code counts
 * as expired. A time four minutes old is valid and one six minutes old is expired, so the cutoff
 * lies between the two.
 */
package com.aw.util;

import com.aw.application.Awu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeUtilTest {

    @Test
    public void aCodeStaysValidForFiveMinutes() {
        String phone = "13800000001";
        assertTrue(SmsCodeUtil.isIdentifyCodeExpired(phone));
        SharedPrefs.putLong(Awu.getInstance(), "sms_guodu_phone_identify_code_time" + phone, System.currentTimeMillis() - 4 * 60 * 1000);
        assertFalse(SmsCodeUtil.isIdentifyCodeExpired(phone));
        SharedPrefs.putLong(Awu.getInstance(), "sms_guodu_phone_identify_code_time" + phone, System.currentTimeMillis() - 6 * 60 * 1000);
        assertTrue(SmsCodeUtil.isIdentifyCodeExpired(phone));
    }
}
