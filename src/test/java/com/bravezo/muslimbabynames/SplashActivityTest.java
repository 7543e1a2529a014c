/*
 * Checks job 1: launching the app opens SplashActivity with the title lines. Both name lists hold
 * 20 entries, ids 1 to 20, strictly sorted by name. Home starts only once the clock passes about 3
 * s. The splash then finishes.
 */
package com.bravezo.muslimbabynames;

import static com.bravezo.muslimbabynames.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bravezo.muslimbabynames.data.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Job 1: the launcher entry loads both lists sorted with ids 1..n, then opens home after 3 s. */
    @Test
    public void launcherLoadsNamesAndOpensHome() {
        Activity splash = Flow.launch();
        assertEquals(SplashActivity.class, splash.getClass());
        assertEquals("Muslim Baby Names by Sample Studio",
                text(splash, R.id.txtAppName) + " " + text(splash, R.id.txtBy) + " " + text(splash, R.id.txtCompanyName));
        assertEquals(20, ConstantData.words_datas.size());
        assertEquals(20, ConstantData.girls_datas.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i + 1, ConstantData.words_datas.get(i).id);
            assertEquals(i + 1, ConstantData.girls_datas.get(i).id);
            if (i > 0) {
                // Strictly increasing names also prove that no name repeats within a list.
                assertTrue(ConstantData.words_datas.get(i - 1).wordName.compareTo(ConstantData.words_datas.get(i).wordName) < 0);
                assertTrue(ConstantData.girls_datas.get(i - 1).girlName.compareTo(ConstantData.girls_datas.get(i).girlName) < 0);
            }
        }
        assertEquals("Exalted, noble", ConstantData.words_datas.get(1).wordDescription);
        assertEquals("Trustworthy, faithful", ConstantData.girls_datas.get(1).girlDescription);

        // At 2.9 s nothing has started yet; the extra 0.2 s crosses the 3 s delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(Flow.started(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Flow.follow(splash, HomeActivity.class);
        assertTrue(splash.isFinishing());
    }
}
