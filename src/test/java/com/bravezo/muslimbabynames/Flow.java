/*
 * Test helper that drives the app under Robolectric the way a user would. It starts the launcher
 * activity, then opens each next screen from the intent the previous one recorded, checking the
 * class on the way. Every activity built by open keeps its controller in a shared static map, so
 * later lifecycle steps can be applied to it. Side bundles the view ids, screen classes,
 * favourites key and search expectations that differ between the boy and girl screens. The
 * remaining helpers read and write the app's shared preferences, read list rows through the
 * adapter, click rows and menu entries, and wait for the search filter.
 */
package com.bravezo.muslimbabynames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravezo.muslimbabynames.data.ConstantData;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the app as a user does, for the job tests. */
final class Flow {
    /**
     * Only activities built by open are keys here; pauseAndResume on any other activity gets null
     * from get and throws a NullPointerException.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers =
            new HashMap<Activity, ActivityController<? extends Activity>>();

    /** One side of the app: the boy or the girl screens, with their ids and stored key. */
    static final class Side {
        /**
         * Picks ConstantData.words_datas when true and girls_datas when false, in name, meaning
         * and names.
         */
        final boolean boy;
        final int homeButton, storyTab, favTab, infoTab, storyIcon, storyIconSel;
        final Class<? extends Activity> list, details, favorites, more;
        /**
         * search is the text job4 types into the box, and found is the rows it must leave, in list
         * order.
         */
        final String favKey, search;
        final List<String> found;

        Side(boolean boy, int homeButton, int storyTab, int favTab, int infoTab, int storyIcon, int storyIconSel,
                Class<? extends Activity> list, Class<? extends Activity> details, Class<? extends Activity> favorites,
                Class<? extends Activity> more, String favKey, String search, List<String> found) {
            this.boy = boy;
            this.homeButton = homeButton;
            this.storyTab = storyTab;
            this.favTab = favTab;
            this.infoTab = infoTab;
            this.storyIcon = storyIcon;
            this.storyIconSel = storyIconSel;
            this.list = list;
            this.details = details;
            this.favorites = favorites;
            this.more = more;
            this.favKey = favKey;
            this.search = search;
            this.found = found;
        }

        String name(int i) {
            // i is a list position, not an id. After the splash, position i holds id i + 1, so row
            // 1 is id 2. Read this only after a launch has run, since that is when the tests see
            // the lists filled.
            return boy ? ConstantData.words_datas.get(i).wordName : ConstantData.girls_datas.get(i).girlName;
        }

        String meaning(int i) {
            return boy ? ConstantData.words_datas.get(i).wordDescription : ConstantData.girls_datas.get(i).girlDescription;
        }

        List<String> names() {
            List<String> names = new ArrayList<String>();
            // Walks the whole list in order, so the result is the full, unfiltered list the screen
            // should show.
            for (int i = 0; i < (boy ? ConstantData.words_datas : ConstantData.girls_datas).size(); i++)
                names.add(name(i));
            return names;
        }

        /** Ids stored under this side's favourites key. */
        List<Integer> storedIds() {
            List<Integer> ids = new ArrayList<Integer>();
            // prefs gives "[]" for a missing key, so that case yields an empty list. A value that
            // is not a JSON array of objects with an int "id" makes Gson throw instead.
            for (JsonElement e : JsonParser.parseString(prefs(favKey)).getAsJsonArray())
                ids.add(e.getAsJsonObject().get("id").getAsInt());
            return ids;
        }

        /** From the launcher through the splash to home, then home's button for this side. */
        Activity openList() {
            // home() runs the splash for 3 s and follows it to HomeActivity. follow then fails
            // unless the button started this side's list class.
            Activity home = home();
            home.findViewById(homeButton).performClick();
            return follow(home, list);
        }
    }

    /** The parameters of the tests that run on each side. */
    static List<Object[]> sides() {
        // Each row is {Side, label}; the tests' "{1}" pattern names the run after the label. The
        // expected found lists assume a case-insensitive substring match kept in list order: "MA"
        // keeps Asma, Fatima, Iman, Maryam and Salma, and "ali" keeps Ali and Khalil.
        return Arrays.asList(new Object[][] {
                { new Side(true, R.id.boyButton, R.id.linearlayout_bottom_Story, R.id.linearlayout_bottom_Favorites,
                        R.id.linearlayout_bottom_Info, R.id.imgStory, R.id.imgStorySel, BoyActivity.class,
                        BoyDescriptionActivity.class, BoyFavoriteActivity.class, BoyMoreActivity.class, "Word_fav",
                        "ali", Arrays.asList("Ali", "Khalil")), "boy" },
                { new Side(false, R.id.girlButton, R.id.linearlayout_girl_Story, R.id.linearlayout_girl_Favorites,
                        R.id.linearlayout_girl_Info, R.id.imgGirl, R.id.imgGirlSel, GirlActivity.class,
                        GirlDescriptionActivity.class, GirlFavoriteActivity.class, GirlMoreActivity.class, "Girl_fav",
                        "MA", Arrays.asList("Asma", "Fatima", "Iman", "Maryam", "Salma")), "girl" } });
    }

    static void idle() {
        // Runs the main looper's tasks that are already due, without moving the clock, so posted
        // work such as toasts and dialog actions takes effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts SplashActivity from the launcher intent that the manifest declares. */
    static Activity launch() {
        // Resolves the MAIN/LAUNCHER activity from the manifest. If there is none this is null,
        // and open then fails on getComponent.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.bravezo.muslimbabynames");
        return open(launch);
    }

    static Activity home() {
        Activity splash = launch();
        // Advances the clock by 3 s so the splash's delayed start of home fires.
        // SplashActivityTest shows nothing starts at 2.9 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash, HomeActivity.class);
    }

    static Activity open(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Needs an explicit component; an implicit intent gives a NullPointerException here.
            // An unknown class becomes an AssertionError, so the test fails rather than erroring
            // on a checked exception.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup() runs create, start and resume, and visible() shows the window, so views respond
        // to clicks as on a device.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user leaves the screen and comes back to it. */
    static void pauseAndResume(Activity a) {
        // Lets a screen that reloads in its lifecycle callbacks reread stored favourites, as job8
        // needs.
        controllers.get(a).pause().resume();
    }

    /** Opens the activity that {@code from} started last, checking that it is {@code expected}. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        // Takes an intent off Robolectric's record of started activities, so each intent can be
        // taken only once. When nothing is pending this is null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(next);
    }

    /**
     * Returns null when nothing was started, which the tests use with assertNull to prove a press
     * had no effect.
     */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    static String prefs(String key) {
        // Mode 0 is MODE_PRIVATE. The "[]" default makes an unset key read as an empty JSON list.
        return RuntimeEnvironment.getApplication().getSharedPreferences("IslamicDictionary_Preference", 0).getString(key, "[]");
    }

    static void store(String key, String value) {
        // commit writes synchronously, so a screen opened right after reads the value. Call it
        // before the screen loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("IslamicDictionary_Preference", 0).edit().putString(key, value).commit();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The titles of every row of the names list, whether on screen or not. */
    static List<String> rows(Activity a) {
        return titles((ListView) a.findViewById(R.id.lstWordsList));
    }

    static List<String> titles(ListView list) {
        List<String> rows = new ArrayList<String>();
        // Builds each row with a null convertView straight from the adapter, so rows off screen
        // are included. Every row layout needs a txtTitle TextView, and an empty adapter gives an
        // empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txtTitle)).getText().toString());
        return rows;
    }

    static void tap(Activity a, int position) {
        click((ListView) a.findViewById(R.id.lstWordsList), position);
    }

    static void click(ListView list, int position) {
        // Passes a freshly built row view and id 0, which reaches the list's OnItemClickListener
        // with this position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    /** Long-presses a row on screen and picks the given entry of its menu. */
    static void longPress(Activity a, int position, String entry) {
        ListView list = a.findViewById(R.id.lstWordsList);
        // getChildAt counts only rows on screen, so the position is shifted by the first visible
        // one. A row that has scrolled off gives null here.
        list.getChildAt(position - list.getFirstVisiblePosition()).performLongClick();
        idle();
        // Takes the newest dialog as the row's menu; the cast fails if it is not an AlertDialog.
        // An entry that matches nothing clicks nothing, so the test sees no change.
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (menu.getAdapter().getItem(i).toString().equals(entry))
                menu.performItemClick(null, i, 0);
        // Runs what the menu click posted, such as the toast or share intent, before the caller
        // checks it.
        idle();
    }

    /** Types into the search box and waits for the filter's worker thread to publish. */
    static void search(Activity a, String text) throws InterruptedException {
        // Clears old logs so an earlier publish message cannot end this wait at once.
        ShadowLog.clear();
        ((EditText) a.findViewById(R.id.edtStorySearch)).setText(text);
        long end = System.currentTimeMillis() + 5000;
        // Waits for the app to log under this tag when its filter publishes results, with up to 5
        // s allowed.
        while (ShadowLog.getLogsForTag("PUBLISHING RESULTS for: ").isEmpty()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("the search did not finish");
            // Sleeping yields to the filter's worker thread, and idle then runs the result it
            // posted to the main looper.
            Thread.sleep(5);
            idle();
        }
    }
}
