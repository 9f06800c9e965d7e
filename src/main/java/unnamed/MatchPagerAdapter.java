/*
 * Feeds a ViewPager three schedule pages. Each page is built by MatchListFragment from one pair of
 * section names and match lists. setMatches replaces both lists at once and tells the pager to
 * redraw. getItem, getCount and getPageTitle all index those lists and TITLES by the same page
 * position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The schedule's three pages, by date, group and round; it has none until the matches are set.
 */
public class MatchPagerAdapter extends FragmentPagerAdapter {
    private static final String[] TITLES = {"Dates", "Groups", "Rounds"};
    /**
     * getCount returns the size of sections, so these empty lists give a count of 0 until
     * setMatches runs.
     */
    private List<List<String>> names = Collections.emptyList();
    private List<List<List<Match>>> sections = Collections.emptyList();

    public MatchPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setMatches(List<List<Match>> matchesByDate, List<String> dateNames, List<List<Match>> matchesByGroup,
                           List<String> groupNames, List<List<Match>> matchesByRound, List<String> roundNames) {
        // The order here (dates, groups, rounds) must match TITLES, since getPageTitle and getItem
        // use the same position.
        names = Arrays.asList(dateNames, groupNames, roundNames);
        sections = Arrays.asList(matchesByDate, matchesByGroup, matchesByRound);
        // Without this call the pager keeps its old count of 0 and shows no pages.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment with that page's tag exists yet. A
        // page already created keeps the lists it was built with.
        return MatchListFragment.newInstance(names.get(position), sections.get(position));
    }

    @Override
    public int getCount() {
        return sections.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Safe only for positions 0 to 2, which holds once setMatches has made the count 3.
        return TITLES[position];
    }
}
