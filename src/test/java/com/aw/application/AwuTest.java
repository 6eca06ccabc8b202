package com.aw.application;

import com.aw.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AwuTest {

    @Test
    public void startsFromTheManifestThroughItsSdks() {
        // Robolectric builds the manifest's Application, as the phone does at the start.
        assertTrue(Awu.getInstance() != null);
        assertEquals("local", AppConfig.channelName);
        assertTrue(Awu.screenWidth > 0);
    }
}
