package com.aw.device;

import android.widget.TextView;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Waits for what the app shows after background work (the server's replies), as a person looks until it is there. */
public final class Wait {
    private static final long LIMIT = 20000;

    private Wait() {
    }

    /** Lets the app run until the condition holds (at most 20 s), then asserts it. */
    public static void until(Phone phone, BooleanSupplier condition) throws InterruptedException {
        run(phone, condition);
        assertTrue(condition.getAsBoolean());
    }

    private static void run(Phone phone, BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < LIMIT && !holds(condition); waited += 200) {
            phone.pause(200);
        }
    }

    /** A condition on a view that is not shown yet does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (IllegalArgumentException notShown) {
            return false;
        }
    }

    /** Lets the app run until the shown view of that id has that text (at most 20 s), then asserts it. */
    public static void forText(Phone phone, String id, String text) throws InterruptedException {
        run(phone, () -> text.equals(text(phone, id)));
        assertEquals(text, text(phone, id));
    }

    /** The text of the shown view of that id, or null when none is shown. */
    public static String text(Phone phone, String id) {
        try {
            return ((TextView) phone.find(id)).getText().toString();
        } catch (IllegalArgumentException notShown) {
            return null;
        }
    }
}
