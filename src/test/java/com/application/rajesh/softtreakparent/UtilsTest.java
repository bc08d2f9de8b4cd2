package com.application.rajesh.softtreakparent;

import com.application.rajesh.softtreakparent.utility.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void parseTime12To24TakesTheAfternoonMarkerAndKeeps24HourTimes() throws Exception {
        assertEquals("14:30", Utils.parseTime12To24("02:30 PM"));
        assertEquals("14:30", Utils.parseTime12To24("14:30"));
    }
}
