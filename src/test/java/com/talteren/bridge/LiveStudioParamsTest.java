package com.talteren.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;

/** The room's mute list: unmuting a viewer takes every entry of that viewer out, and only those. */
public class LiveStudioParamsTest {

    @Test
    public void removeShutUpUserTakesOutEveryEntryOfThatUserOnly() {
        LiveStudioParams params = new LiveStudioParams();
        params.setShutUpUserList(new ArrayList<>(Arrays.asList("u1", "u2", "u1", "u3")));
        params.removeShutUpUser("u1");
        assertEquals(Arrays.asList("u2", "u3"), params.getShutUpUserList());

        LiveStudioParams empty = new LiveStudioParams();
        empty.removeShutUpUser("u1");
        assertNull(empty.getShutUpUserList());
    }
}
