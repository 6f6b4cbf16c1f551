/*
 * Checks that an OnMultiClickListener on a plain View passes clicks to onMultiClick at most once
 * per second. It moves the main looper's clock forward to step across the window from its first
 * accepted click.
 */
package com.zalnotra.interfaces;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The member list's stage, pen and microphone buttons take one click a second, so a double tap acts once. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class OnMultiClickListenerTest {
    @Test
    public void aSecondTapWithinASecondIsDropped() {
        // A one-element array lets the anonymous listener change the count, which a plain local
        // int could not.
        int[] taken = new int[1];
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                taken[0]++;
            }
        });
        button.performClick();
        button.performClick();
        assertEquals(1, taken[0]);
        // 999 ms after the first accepted click is still inside the window, so this third click is
        // dropped as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        button.performClick();
        assertEquals(1, taken[0]);
        // One more millisecond makes the gap exactly 1000 ms, which the listener accepts, so the
        // count reaches two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        button.performClick();
        assertEquals(2, taken[0]);
    }
}
