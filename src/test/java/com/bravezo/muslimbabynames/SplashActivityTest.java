package com.bravezo.muslimbabynames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bravezo.muslimbabynames.data.ConstantData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** Job 1: the launcher entry loads both lists sorted with ids 1..n, then opens home after 3 s. */
    @Test
    public void launcherLoadsNamesAndOpensHome() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bravezo.muslimbabynames");
        Class<? extends Activity> start = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(start, launch).setup().get();

        assertEquals("Muslim Baby Names", ((TextView) splash.findViewById(R.id.txtAppName)).getText().toString());
        assertEquals("by", ((TextView) splash.findViewById(R.id.txtBy)).getText().toString());
        assertEquals(20, ConstantData.words_datas.size());
        assertEquals(20, ConstantData.girls_datas.size());
        for (int i = 0; i < 20; i++) {
            assertEquals(i + 1, ConstantData.words_datas.get(i).id);
            assertEquals(i + 1, ConstantData.girls_datas.get(i).id);
            if (i > 0) {
                assertTrue(ConstantData.words_datas.get(i - 1).wordName.compareTo(ConstantData.words_datas.get(i).wordName) < 0);
                assertTrue(ConstantData.girls_datas.get(i - 1).girlName.compareTo(ConstantData.girls_datas.get(i).girlName) < 0);
            }
        }
        assertEquals("Exalted, noble", ConstantData.words_datas.get(1).wordDescription);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
