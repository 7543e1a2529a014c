/*
 * Tests the home screen's two buttons and back dialog, both about screens, and the web page. Each
 * test starts its screens through Flow and reads their effects from the intents Flow.started takes
 * off the record. back raises home's dialog, press clicks a dialog button and runs the posted
 * work, and open launches the splash first so the name lists are loaded.
 */
package com.bravezo.muslimbabynames;

import static com.bravezo.muslimbabynames.Flow.click;
import static com.bravezo.muslimbabynames.Flow.follow;
import static com.bravezo.muslimbabynames.Flow.started;
import static com.bravezo.muslimbabynames.Flow.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Jobs 2, 3 and 18 to 20: home, its back dialog, AboutUS, AboutUS_Old and the web page. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndAboutTest {

    @Test
    public void job2_homeButtonsOpenEachSideAndFinish() {
        // Home is rebuilt for the second button because the first press leaves it finishing.
        Activity home = Flow.home();
        home.findViewById(R.id.girlButton).performClick();
        follow(home, GirlActivity.class);
        assertTrue(home.isFinishing());
        home = Flow.home();
        home.findViewById(R.id.boyButton).performClick();
        follow(home, BoyActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void job3_homeBackDialogDownloadMoreQuit() {
        Activity home = Flow.home();
        AlertDialog dialog = back(home);
        assertEquals(home.getString(R.string.prayertimesqiblapro), shadowOf(dialog).getTitle().toString());
        assertEquals(home.getString(R.string.downloadallinone), shadowOf(dialog).getMessage().toString());
        // Negative opens the store page of another app and thanks the user with a toast.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("market://details?id=com.prayertimes.qibla.appsourcehub", started(home).getDataString());
        assertEquals("Thank You.", ShadowToast.getTextOfLatestToast());

        // A dialog button press dismisses an AlertDialog, so back() raises a fresh dialog for each
        // button.
        press(back(home), AlertDialog.BUTTON_NEUTRAL);
        assertEquals("market://search?q=pub:AppSourceHub", started(home).getDataString());
        // Only the positive button finishes home; the neutral and negative ones leave it open.
        assertFalse(home.isFinishing());
        press(back(home), AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void job18_aboutUsRowsShareDialogAndGirlTabs() {
        Activity about = open(AboutUS.class);
        ListView rows = about.findViewById(R.id.lstAbout);
        assertEquals(Arrays.asList("About Us", "More Apps", "Contact Us", "Share App", "Rate This App"), titles(rows));

        // Row 3, "Share App", opens a dialog whose text box is prefilled with the app's store
        // link.
        click(rows, 3);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.edtName);
        assertTrue(text.getText().toString().contains("details?id=com.bravezo.muslimbabynames"));
        text.setText("Try Muslim Baby Names");
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The positive button sends the edited text, not the prefilled one, wrapped in a chooser
        // under EXTRA_INTENT.
        Intent share = started(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Try Muslim Baby Names", share.getStringExtra(Intent.EXTRA_TEXT));

        click(rows, 3);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative closes the dialog and starts nothing.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertNull(started(about));

        about.findViewById(R.id.linearlayout_girl_Favorites).performClick();
        follow(about, GirlFavoriteActivity.class);
        // A fresh AboutUS is opened so the second tab is pressed on a screen that has not already
        // left.
        about = open(AboutUS.class);
        about.findViewById(R.id.linearlayout_girl_Story).performClick();
        follow(about, GirlActivity.class);
    }

    /** Each AboutUS row but Share starts its own action. */
    @Test
    public void aboutUsRowIndexToAction() {
        Activity about = open(AboutUS.class);
        ListView rows = about.findViewById(R.id.lstAbout);
        // Rows 0, 1, 2 and 4 give the web site, a store search, a mail chooser and the app's store
        // page, in that order.
        click(rows, 0);
        assertEquals("http://www.samplestudio.example", started(about).getDataString());
        click(rows, 1);
        assertEquals("market://search?q=Sample Studio", started(about).getDataString());
        click(rows, 2);
        Intent mail = started(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("info@samplestudio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        click(rows, 4);
        assertEquals("https://play.google.com/store/apps/details?id=com.bravezo.muslimbabynames", started(about).getDataString());

        // A device with no store app: More Apps starts nothing and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(rows, 1);
        assertNull(started(about));
        assertFalse(about.isFinishing());
    }

    @Test
    public void job19_oldAboutUsOpensEachRowsLinkAndBoyTabs() {
        Activity about = open(AboutUS_Old.class);
        ListView rows = about.findViewById(R.id.lstAbout);
        // Every one of the 15 rows must open a link with ACTION_VIEW, and the set size proves that
        // no two rows share a link.
        assertEquals(15, rows.getAdapter().getCount());
        assertEquals("About Us", titles(rows).get(0));
        Set<String> links = new HashSet<String>();
        for (int i = 0; i < 15; i++) {
            click(rows, i);
            Intent open = started(about);
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            links.add(open.getDataString());
        }
        assertEquals(15, links.size());
        assertTrue(links.contains("http://www.samplestudio.example"));

        // AboutUS_Old carries the boy side's tab bar, where AboutUS carries the girl side's.
        about.findViewById(R.id.linearlayout_bottom_Favorites).performClick();
        follow(about, BoyFavoriteActivity.class);
        about = open(AboutUS_Old.class);
        about.findViewById(R.id.linearlayout_bottom_Story).performClick();
        follow(about, BoyActivity.class);
    }

    @Test
    public void job20_webPageLoadsTheGivenAddress() {
        // The page takes its address from the "UriLink" extra and loads it with JavaScript and
        // zoom on.
        Activity web = Flow.open(new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("UriLink", "https://www.example.org/names"));
        WebView view = web.findViewById(R.id.webview);
        assertEquals("https://www.example.org/names", shadowOf(view).getLastLoadedUrl());
        assertTrue(view.getSettings().getJavaScriptEnabled());
        assertTrue(view.getSettings().supportZoom());
    }

    private static AlertDialog back(Activity home) {
        // Back on home shows the dialog rather than leaving, so the newest dialog is the one to
        // test.
        home.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // idle runs what the button posted, such as the toast or the started intent, before the
        // caller checks.
        dialog.getButton(button).performClick();
        Flow.idle();
    }

    /** A caller's explicit intent, in a process where the splash has loaded the names. */
    private static Activity open(Class<? extends Activity> screen) {
        // The splash is started only to load the names; the clock is not advanced, so it does not
        // move on to home.
        Flow.launch();
        return Flow.open(new Intent(RuntimeEnvironment.getApplication(), screen));
    }
}
