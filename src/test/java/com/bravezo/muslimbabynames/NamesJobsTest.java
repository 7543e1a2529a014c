/*
 * Runs jobs 4 to 10 once for each side that Flow.sides gives, with the label as the run name.
 * Every test starts from side.openList, which goes from the launcher through home to that side's
 * list. Later screens come from follow, and the results are checked on rows, stored ids, intents
 * and toasts. icon reads which drawable an ImageView was built from, and assertSelected checks one
 * tab's highlight.
 */
package com.bravezo.muslimbabynames;

import static com.bravezo.muslimbabynames.Flow.follow;
import static com.bravezo.muslimbabynames.Flow.longPress;
import static com.bravezo.muslimbabynames.Flow.rows;
import static com.bravezo.muslimbabynames.Flow.search;
import static com.bravezo.muslimbabynames.Flow.started;
import static com.bravezo.muslimbabynames.Flow.tap;
import static com.bravezo.muslimbabynames.Flow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Jobs 4 to 10 of each side: list, details, long-press menu, favourites, info tab, tab bar. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NamesJobsTest {

    /**
     * The "{1}" pattern names each run after the label; the constructor takes the label only to
     * satisfy the runner.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> sides() {
        return Flow.sides();
    }

    private final Flow.Side side;

    public NamesJobsTest(Flow.Side side, String name) {
        this.side = side;
    }

    @Test
    public void job4_listsAllNamesAndSearchFilters() throws Exception {
        Activity list = side.openList();
        assertEquals(side.names(), rows(list));
        // The boy side's "ali" must leave Ali and Khalil, and the empty search after it must bring
        // back the whole list.
        search(list, side.search);
        assertEquals(side.found, rows(list));
        search(list, "");
        assertEquals(side.names(), rows(list));
    }

    @Test
    public void job5_tapOpensDetails() {
        Activity list = side.openList();
        tap(list, 2);
        Activity details = follow(list, side.details);
        assertEquals(side.name(2), text(details, R.id.txtWordTitle));
        assertEquals(side.meaning(2), text(details, R.id.txtWordDescription));
    }

    @Test
    public void job6_longPressAddsFavouriteOnceAndShares() {
        Activity list = side.openList();
        // Row 1 holds id 2. A second add must toast AlreadyAdded and leave a single stored entry,
        // [2].
        longPress(list, 1, "Add to favorite");
        assertEquals(list.getString(R.string.AddedSuccessfully), ShadowToast.getTextOfLatestToast());
        longPress(list, 1, "Add to favorite");
        assertEquals(list.getString(R.string.AlreadyAdded), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(2), side.storedIds());

        longPress(list, 1, "Share");
        Intent share = started(list);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text quotes the row's name after "Term - " and its meaning after "Meaning - ".
        assertTrue(body, body.contains("Term - \"" + side.name(1) + "\"") && body.contains("Meaning - \"" + side.meaning(1) + "\""));
    }

    @Test
    public void job7_heartTogglesAndBackStores_shareOpensChooser() {
        Activity list = side.openList();
        tap(list, 0);
        Activity details = follow(list, side.details);
        ImageView heart = details.findViewById(R.id.imgFav);
        // Nothing is stored yet, so the heart starts as the empty fav_ drawable.
        assertEquals(R.drawable.fav_, icon(heart));
        heart.performClick();
        assertEquals(R.drawable.fav, icon(heart));

        details.findViewById(R.id.imgShare).performClick();
        Intent chooser = started(details);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String body = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Name - \"" + side.name(0) + "\"") && body.contains("Meaning - \"" + side.meaning(0) + "\""));

        // The heart only changes the icon; the store still reads "[]" until back writes row 0, id
        // 1.
        assertEquals("[]", Flow.prefs(side.favKey));
        details.onBackPressed();
        assertEquals(Collections.singletonList(1), side.storedIds());
        assertTrue(details.isFinishing());
    }

    @Test
    public void job8_favouritesTabListsSearchesOpensAndReloads() throws Exception {
        Activity list = side.openList();
        longPress(list, 0, "Add to favorite");
        longPress(list, 3, "Add to favorite");
        list.findViewById(side.favTab).performClick();
        Activity favorites = follow(list, side.favorites);
        // Favourites are listed in the order they were added: row 0, then row 3.
        assertEquals(Arrays.asList(side.name(0), side.name(3)), rows(favorites));

        // Drops the first letter and upper-cases the rest, so a name such as "Asma" is searched as
        // "SMA". This checks that the match works inside a name and ignores case.
        search(favorites, side.name(3).substring(1).toUpperCase());
        assertEquals(Collections.singletonList(side.name(3)), rows(favorites));
        tap(favorites, 0);
        Activity details = follow(favorites, side.details);
        assertEquals(side.name(3), text(details, R.id.txtWordTitle));
        // Clearing the heart and pressing back removes the entry. The pause and resume then make
        // the favourites screen reload, so only row 0 remains.
        details.findViewById(R.id.imgFav).performClick();
        details.onBackPressed();

        Flow.pauseAndResume(favorites);
        assertEquals(Collections.singletonList(side.name(0)), rows(favorites));
    }

    @Test
    public void job9_infoTabRows() {
        Activity list = side.openList();
        list.findViewById(side.infoTab).performClick();
        Activity more = follow(list, side.more);
        ViewGroup table = more.findViewById(R.id.tableView);
        // The info tab shows four rows: about dialog, store search, share and rate.
        assertEquals(4, table.getChildCount());

        table.getChildAt(0).performClick();
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        Spanned info = (Spanned) ((TextView) about.findViewById(R.id.information)).getText();
        // The about dialog's text carries a link span, checked through its first URLSpan.
        assertEquals("http://www.samplestudio.example", info.getSpans(0, info.length(), URLSpan.class)[0].getURL());

        table.getChildAt(1).performClick();
        assertTrue(started(more).getData().toString().startsWith("market://search?q="));
        table.getChildAt(2).performClick();
        Intent share = started(more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.bravezo.muslimbabynames"));
        table.getChildAt(3).performClick();
        assertEquals("market://details?id=com.bravezo.muslimbabynames", started(more).getData().toString());
        assertEquals("Thank you for your Rating", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void job10_tabsSwitchAndHighlight_backGoesHome() {
        Activity list = side.openList();
        assertSelected(list, side.storyTab, side.storyIcon, side.storyIconSel);
        list.findViewById(side.favTab).performClick();
        // A tab press finishes the current screen, so the loop below presses back on the three
        // screens reached last.
        assertTrue(list.isFinishing());
        Activity favorites = follow(list, side.favorites);
        assertSelected(favorites, side.favTab, R.id.imgFav, R.id.imgFavSel);
        favorites.findViewById(side.infoTab).performClick();
        Activity more = follow(favorites, side.more);
        assertSelected(more, side.infoTab, R.id.imgInfo, R.id.imgInfoSel);
        more.findViewById(side.storyTab).performClick();
        list = follow(more, side.list);

        for (Activity screen : new Activity[] { list, favorites, more }) {
            screen.onBackPressed();
            // Back on every tab screen leads to home, not to the tab before it.
            follow(screen, HomeActivity.class);
        }
    }

    private static int icon(ImageView view) {
        // The resource id the drawable was created from, so the test can compare it with
        // R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void assertSelected(Activity screen, int tab, int icon, int iconSelected) {
        // A selected tab has tabSelectedColor as a ColorDrawable background; any other background
        // type fails the cast. Its plain icon is gone and its selected icon is shown.
        assertEquals(screen.getColor(R.color.tabSelectedColor),
                ((ColorDrawable) screen.findViewById(tab).getBackground()).getColor());
        assertEquals(View.GONE, screen.findViewById(icon).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(iconSelected).getVisibility());
    }
}
