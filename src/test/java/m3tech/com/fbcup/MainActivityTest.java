/*
 * Drives MainActivity end to end under Robolectric. launch and awaitLoad wait until the loader
 * view is gone. page switches the pager and digs out the fragment's list, and sections turns that
 * list back into "header: numbers" strings. The tests then check the tabs, the page contents, one
 * row's texts, the retry path from the connection-error snackbar, and back-button navigation.
 */
package m3tech.com.fbcup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.recreation.fifa2018.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Launches the app and idles the main looper until the background load has handed on its result. */
    static MainActivity launch() throws InterruptedException {
        // setupActivity takes the activity through create, start and resume before the wait
        // begins.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        awaitLoad(activity);
        return activity;
    }

    static void awaitLoad(MainActivity activity) throws InterruptedException {
        // This tries at most 200 times with 25 ms sleeps, about 5 seconds. If the loader never
        // hides, the loop just ends and the later assertions fail instead.
        for (int i = 0; i < 200 && activity.findViewById(R.id.loader).getVisibility() != View.GONE; i++) {
            Thread.sleep(25);
            // Idling runs whatever the background load has posted to the main thread, including
            // the step that hides the loader.
            shadowOf(getMainLooper()).idle();
        }
    }

    /** The page at that position, after the pager has moved to it. */
    private static ViewGroup page(MainActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // This lets the pager's pending fragment transaction run, so the page's fragment and view
        // exist.
        shadowOf(getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>". Child
        // 0 of the fragment's ScrollView is the LinearLayout holding headers and rows.
        return (ViewGroup) ((ViewGroup) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView()).getChildAt(0);
    }

    /** The page's sections as "header: match numbers" lines, read off its views. */
    private static List<String> sections(ViewGroup page) {
        List<String> sections = new ArrayList<>();
        // Headers have no R.id.details view and rows do, which is how the two are told apart. A
        // row is appended to the latest header line, so a page must start with a header.
        for (int i = 0; i < page.getChildCount(); i++) {
            TextView details = page.getChildAt(i).findViewById(R.id.details);
            if (details == null) {
                sections.add(((TextView) page.getChildAt(i)).getText() + ":");
            } else {
                // Field 1 of the two-space split is the match number, for example "Match 1" from
                // "18:00  Match 1  Group A".
                sections.set(sections.size() - 1, sections.get(sections.size() - 1) + " " + details.getText().toString().split("  ")[1]);
            }
        }
        return sections;
    }

    @Test
    public void loadShowsTheScheduleByDateGroupAndRound() throws Exception {
        MainActivity activity = launch();
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Dates", tabs.getTabAt(0).getText());
        assertEquals("Groups", tabs.getTabAt(1).getText());
        assertEquals("Rounds", tabs.getTabAt(2).getText());
        assertEquals(List.of("Thursday 14 June 2018: Match 1", "Friday 15 June 2018: Match 2 Match 4",
                "Tuesday 19 June 2018: Match 17", "Wednesday 20 June 2018: Match 19 Match 18"), sections(page(activity, 0)));
        assertEquals(List.of("Group A: Match 1 Match 2 Match 17 Match 18", "Group B: Match 4 Match 19"), sections(page(activity, 1)));
        ViewGroup rounds = page(activity, 2);
        assertEquals(List.of("Group stage - Matchday 1: Match 1 Match 2 Match 4",
                "Group stage - Matchday 2: Match 17 Match 19 Match 18"), sections(rounds));
        // Child 0 is the first section header, so child 1 is that section's first match row.
        View row = rounds.getChildAt(1);
        assertEquals("18:00  Match 1  Group A", ((TextView) row.findViewById(R.id.details)).getText().toString());
        assertEquals("Russia (RUS)", ((TextView) row.findViewById(R.id.team1)).getText().toString());
        assertEquals("5-0", ((TextView) row.findViewById(R.id.score)).getText().toString());
        assertEquals("Saudi Arabia (KSA)", ((TextView) row.findViewById(R.id.team2)).getText().toString());
        assertEquals("Luzhniki Stadium, Moscow", ((TextView) row.findViewById(R.id.place)).getText().toString());
    }

    @Test
    public void retryOnTheFailureScreenLoadsAgain() throws Exception {
        MainActivity activity = launch();
        PagerAdapter before = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        // The test calls the error handler directly instead of making the network fail, then reads
        // the snackbar the activity keeps in its package-visible field.
        activity.showConnectionError();
        View snackbar = activity.snackbar.getView();
        assertEquals("Internet Connectivity Problem! please try again.",
                ((TextView) snackbar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // Clicking the snackbar action must show the loader again at once, before any new result
        // arrives.
        snackbar.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loader).getVisibility());
        awaitLoad(activity);
        PagerAdapter after = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(View.GONE, activity.findViewById(R.id.loader).getVisibility());
        // The reload installs a fresh adapter rather than refilling the old one, and that adapter
        // again has three pages.
        assertNotSame(before, after);
        assertEquals(3, after.getCount());
    }

    @Test
    public void backGoesOnePageBackThenLeaves() throws Exception {
        MainActivity activity = launch();
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(2, false);
        // From page 2, back moves to page 1 and the activity stays open.
        activity.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertFalse(activity.isFinishing());
        pager.setCurrentItem(0, false);
        // On page 0, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
