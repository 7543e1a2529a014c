/*
 * Checks, once for each side, the rules behind the name jobs. Favourites on the details screen are
 * matched by id. A stored value that is not a JSON list reads as empty everywhere. The
 * interstitial shows on every third tap, counting from the first. Each test presets or reads the
 * side's favourites key through Flow and watches the screens through Flow's helpers.
 */
package com.bravezo.muslimbabynames;

import static com.bravezo.muslimbabynames.Flow.follow;
import static com.bravezo.muslimbabynames.Flow.longPress;
import static com.bravezo.muslimbabynames.Flow.rows;
import static com.bravezo.muslimbabynames.Flow.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The rules under the name jobs: favourites by id, an unreadable store, the interstitial's turns. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NamesRulesTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> sides() {
        return Flow.sides();
    }

    private final Flow.Side side;

    public NamesRulesTest(Flow.Side side, String name) {
        this.side = side;
    }

    /** Back on the details screen keeps a stored favourite (matched by id) or removes it. */
    @Test
    public void detailsBackKeepsOrRemovesFavouriteById() {
        // Row 2 holds id 3, so its heart starts full even though the stored entry has no name.
        Flow.store(side.favKey, "[{\"id\":3},{\"id\":9}]");
        Activity list = side.openList();
        tap(list, 2);
        Activity details = follow(list, side.details);
        assertEquals(R.drawable.fav, icon(details));
        details.onBackPressed();
        assertEquals(Arrays.asList(3, 9), side.storedIds());
        // Back rewrites the kept entry with the row's data, yet both ids stay in their order.
        assertEquals(true, Flow.prefs(side.favKey).contains(side.name(2)));

        tap(list, 2);
        details = follow(list, side.details);
        details.findViewById(R.id.imgFav).performClick();
        details.onBackPressed();
        // Clearing the heart removes only the entry whose id is 3 and leaves 9.
        assertEquals(Collections.singletonList(9), side.storedIds());
    }

    /** A stored value that is not a JSON list counts as no favourites anywhere. */
    @Test
    public void unreadableFavouritesCountAsEmpty() {
        Flow.store(side.favKey, "not a list");
        Activity list = side.openList();
        tap(list, 0);
        assertEquals(R.drawable.fav_, icon(follow(list, side.details)));
        list.findViewById(side.favTab).performClick();
        assertEquals(Collections.emptyList(), rows(follow(list, side.favorites)));

        list = side.openList();
        longPress(list, 1, "Add to favorite");
        assertEquals(list.getString(R.string.AddedSuccessfully), ShadowToast.getTextOfLatestToast());
        // Adding after an unreadable value replaces it with a proper list holding row 1's id, 2.
        assertEquals(Collections.singletonList(2), side.storedIds());
    }

    @Test
    public void interstitialShowsOnTaps1And4And7() {
        Activity list = side.openList();
        List<Integer> shownOn = new ArrayList<Integer>();
        // Logs are cleared before each tap, so a "show" message counts only for that tap. Taps 1,
        // 4 and 7 means tap n shows when (n - 1) is a multiple of 3.
        for (int taps = 1; taps <= 7; taps++) {
            ShadowLog.clear();
            tap(list, 0);
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd"))
                if (item.msg.startsWith("show"))
                    shownOn.add(taps);
        }
        assertEquals(Arrays.asList(1, 4, 7), shownOn);
    }

    private static int icon(Activity details) {
        return shadowOf(((ImageView) details.findViewById(R.id.imgFav)).getDrawable()).getCreatedFromResId();
    }
}
