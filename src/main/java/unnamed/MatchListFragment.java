/*
 * Builds one schedule page as plain views in code rather than a list adapter. newInstance puts a
 * page's section names and match lists into the arguments. onCreateView reads them back and, for
 * each section, adds a bold header followed by one inflated row per match. showTeam fills a row's
 * name and logo slots for one side, and the logo loads asynchronously through Picasso.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.recreation.fifa2018.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the schedule: each section's name as a header, then a row per match. The lists are
 * kept in the arguments, so a page that the FragmentManager restores still shows them.
 */
public class MatchListFragment extends Fragment {

    /**
     * Both lists are cast to Serializable, so the concrete list classes passed in must implement
     * it or the cast throws ClassCastException.
     */
    static MatchListFragment newInstance(List<String> names, List<List<Match>> sections) {
        Bundle args = new Bundle();
        args.putSerializable("names", (Serializable) names);
        args.putSerializable("sections", (Serializable) sections);
        MatchListFragment fragment = new MatchListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is only non-null for fragments made through newInstance, so building one
        // with the bare constructor fails here.
        List<String> names = (List<String>) getArguments().getSerializable("names");
        List<List<Match>> sections = (List<List<Match>>) getArguments().getSerializable("sections");
        // A ScrollView takes a single child, so every header and row goes into this one vertical
        // LinearLayout.
        ScrollView scroll = new ScrollView(getContext());
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        // Names and sections are paired by index, so sections needs at least as many entries as
        // names. A section with no matches still gets its header.
        for (int i = 0; i < names.size(); i++) {
            TextView header = new TextView(getContext());
            header.setText(names.get(i));
            header.setTypeface(Typeface.DEFAULT_BOLD);
            // These padding values are raw pixels, not dp, so they look smaller on denser screens.
            header.setPadding(16, 24, 16, 0);
            list.addView(header);
            for (Match match : sections.get(i)) {
                View row = inflater.inflate(R.layout.match_row, list, false);
                ((TextView) row.findViewById(R.id.details)).setText(
                        match.getTime() + "  " + match.getMatchNum() + "  " + match.getGroup());
                ((TextView) row.findViewById(R.id.score)).setText(match.getScore());
                ((TextView) row.findViewById(R.id.place)).setText(match.getStadium() + ", " + match.getVenue());
                showTeam(row, R.id.team1, R.id.logo1, match.getTeams().get(0));
                showTeam(row, R.id.team2, R.id.logo2, match.getTeams().get(1));
                list.addView(row);
            }
        }
        return scroll;
    }

    private void showTeam(View row, int nameId, int logoId, Team team) {
        ((TextView) row.findViewById(nameId)).setText(team.getName() + " (" + team.getTri() + ")");
        // Picasso fetches the logo URL in the background and sets the image later, so a row can
        // appear before its logo.
        Picasso.with(getContext()).load(team.getLogo()).into((ImageView) row.findViewById(logoId));
    }
}
