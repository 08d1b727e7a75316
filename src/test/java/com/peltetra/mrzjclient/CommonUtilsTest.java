/*
 * Tests two common utilities. TimeListUtils turns a day's 48-character timeslot string into the
 * picker's times and statuses. CrashHandler passes an uncaught exception on to the handler that
 * was installed before it.
 */
package com.peltetra.mrzjclient;

import com.peltetra.mrzjclient.common.utils.CrashHandler;
import com.peltetra.mrzjclient.common.utils.TimeListUtils;
import com.peltetra.mrzjclient.entity.TimeDayEntity;
import com.peltetra.mrzjclient.entity.TimeListDetailEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The common utilities the app's screens and start call. */
public class CommonUtilsTest extends AppTestBase {

    /** A day's times as the order screen's picker gets them: "HH:mm status" each. */
    private static String times(String timeslot) {
        TimeDayEntity day = new TimeDayEntity();
        day.setDate("2026-12-14");
        day.setTimeslot(timeslot);
        List<String> times = new ArrayList<>();
        // Each listed time is formatted as its time followed by its status, joined into one list
        // string.
        for (TimeListDetailEntity slot : TimeListUtils.toTimeList(day, 2).getList()) {
            times.add(slot.getTime() + " " + slot.getStatus());
        }
        return times.toString();
    }

    private static String slots(String closed, String open) {
        // Builds 48 characters: the closed character repeated, then open at the end. open must be
        // at most 48 characters, and closed must be one character for the total to stay 48.
        return String.join("", Collections.nCopies(48 - open.length(), closed)) + open;
    }

    @Test
    public void dayOpenTillItsLastSlotOrClosedAllDayGivesItsTimes() {
        // 42 zeros followed by six ones yield exactly three times, 21:00 to 23:00, each with
        // status 1. An all-zero day starts at 00:00 and ends at 23:00, and every time checked has
        // status 0.
        assertEquals("[21:00 1, 22:00 1, 23:00 1]", times(slots("0", "111111")));
        String closed = times(slots("0", ""));
        assertTrue(closed, closed.startsWith("[00:00 0, 01:00 0, ") && closed.endsWith(", 22:00 0, 23:00 0]"));
    }

    @Test
    public void crashIsHandedOnToThePreviousHandler() throws Exception {
        // Synchronized because the handler adds to the list from the crashing thread.
        final List<Throwable> handedOn = Collections.synchronizedList(new ArrayList<Throwable>());
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        // as the app's start installs it, over the handler that was there
        CrashHandler.getInstance().init(app());
        final RuntimeException crash = new RuntimeException("crash");
        Thread thread = new Thread(() -> {
            throw crash;
        });
        thread.start();
        // join returns only after the thread has died, and its uncaught-exception handling runs on
        // that thread before it dies, so the list is already filled.
        thread.join();

        assertTrue(handedOn.contains(crash));
    }
}
