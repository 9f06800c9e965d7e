/*
 * Shows match fixtures in a tabbed pager with a banner ad. onCreate sets up the toolbar, a
 * ViewPager with an empty adapter linked to the TabLayout, and the ad, then starts loading. The
 * bundled asset file.txt is read whole on the UI thread, then parsed with Jsoup in a background
 * AsyncTask into three groupings (by date, by group and by round). Each grouping is a list of
 * match lists paired with a list of names. On success a fresh adapter holding all six lists
 * replaces the pager's adapter. On any exception the loader hides and an indefinite snackbar
 * offers a retry that repeats the whole load.
 */
package m3tech.com.fbcup;

import android.annotation.SuppressLint;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.recreation.fifa2018.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import unnamed.SdkInitializer;
import unnamed.Match;
import unnamed.Team;
import unnamed.PageTransformer;
import unnamed.MatchPagerAdapter;

public class MainActivity extends AppCompatActivity {


    Toolbar toolbar;
    private MatchPagerAdapter pagerAdapter;
    /**
     * These are parallel lists: matchesByDate.get(i) holds the matches under dateNames.get(i), and
     * the group and round pairs below follow the same rule.
     */
    List<List<Match>> matchesByDate;
    List<String> dateNames;
    List<List<Match>> matchesByGroup;
    List<String> groupNames;
    List<List<Match>> matchesByRound;
    List<String> roundNames;
    private ViewPager pager;


    Snackbar snackbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SdkInitializer.initialize(this);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        toolbar = findViewById(R.id.toolbar);

        pager = findViewById(R.id.pager);
        // An empty adapter is set first so the tabs can attach before data arrives. It is replaced
        // once parsing finishes.
        pagerAdapter = new MatchPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setPageTransformer(true, new PageTransformer());

        AdView mAdView = findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);


        TabLayout tabLayout = findViewById(R.id.sliding_tabs);

        // Give the TabLayout the ViewPager
        tabLayout.setupWithViewPager(pager);
        showLoaderAndLoad();
    }

    private void showLoaderAndLoad() {
        // The loader stays visible until the background task hides it, on success or on failure.
        findViewById(R.id.loader).setVisibility(View.VISIBLE);
        parseMatchesFromAssets("");
    }

    /**
     * Reads the asset on the calling thread, then parses it in the background. The content
     * argument is replaced by the file's text.
     */
    @SuppressLint("StaticFieldLeak")
    public void parseMatchesFromAssets(String content) {
        //read from assets
        BufferedReader br = null;
        try {
            StringBuilder sb = new StringBuilder();


            AssetManager am = getAssets();
            InputStream inputStream = null;
            try {
                inputStream = am.open("file.txt");
            } catch (IOException e) {
                e.printStackTrace();
            }
            br = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            while ((line = br.readLine()) != null) {
                // readLine strips line breaks and none are re-added, so adjacent lines join with
                // no separator.
                sb.append(line);
            }
            content = sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


        // The lists are rebuilt on each call, so a retry does not add to the results of an earlier
        // attempt.
        matchesByDate = new ArrayList<>();
        dateNames = new ArrayList<>();
        matchesByGroup = new ArrayList<>();
        groupNames = new ArrayList<>();
        matchesByRound = new ArrayList<>();
        roundNames = new ArrayList<>();
        // Copied to a final local so the anonymous task can capture it.
        final String html = content;
        new AsyncTask<Void, Void, Void>() {
            Document document;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    document = Jsoup.parse(html);
                    // Only the first element with class matches is used. get(0) throws if none
                    // exists, and the catch below turns that into the error snackbar.
                    Elements rounds = document.body().getElementsByClass("matches").get(0).getElementsByClass("match-list-round");

                    List<Match> allMatches = new ArrayList<>();
                    for (Element round : rounds) {
                        List<Match> matchesInRound = new ArrayList<>();
                        String roundName = round.getElementsByTag("h2").text();
                        Elements dates = round.getElementsByClass("match-list-date");
                        for (Element date : dates) {
                            List<Match> matchesInDate = new ArrayList<>();
                            String dateName = date.getElementsByClass("h3-wrap").text();
                            // Each col-xs-12 element under a date is treated as one match.
                            Elements matches = date.getElementsByClass("col-xs-12");
                            for (Element matchElem : matches) {
                                // get(0) needs each of these four classes to be present, and a
                                // missing one aborts the whole parse through the catch. Stadium
                                // and venue call text() on the whole collection, so they do not
                                // throw when absent.
                                String time = matchElem.getElementsByClass("mu-i-datetime").get(0).text();
                                String score = matchElem.getElementsByClass("s-scoreText").get(0).text();
                                String venueDate = matchElem.getElementsByClass("mu-i-date").get(0).text();
                                String matchNum = matchElem.getElementsByClass("mu-i-matchnum").get(0).text();
                                String groupName = matchElem.getElementsByClass("mu-i-group").get(0).text();
                                String stadiumName = matchElem.getElementsByClass("mu-i-stadium").text();
                                String venueName = matchElem.getElementsByClass("mu-i-venue").text();
                                Elements imagesElement = matchElem.select("img");
                                Elements teamsElements = matchElem.getElementsByClass("t-n");
                                List<Team> teams = new ArrayList<Team>();
                                // Team i takes its logo from the i-th img in the match element.
                                // The images must therefore appear in team order and be at least
                                // as many as the t-n elements, or get throws.
                                for (int teamIndex = 0; teamIndex < teamsElements.size(); teamIndex++) {
                                    String teamName = teamsElements.get(teamIndex).getElementsByClass("t-nText").text();
                                    String teamCode = teamsElements.get(teamIndex).getElementsByClass("t-nTri").text();
                                    String teamLogo = "http:" + imagesElement.get(teamIndex).attr("src");
                                    teamLogo = teamLogo.replace("/4/", "/5/");
                                    teams.add(new Team(teamName, teamCode, teamLogo));
                                }
                                Match match = new Match(roundName, dateName, time, venueDate, matchNum, groupName, stadiumName, venueName, teams, score);
                                matchesInDate.add(match);
                                // The same Match object is shared by the date, round and overall
                                // lists.
                                matchesInRound.add(match);

                                // Group names are kept in first-seen order without duplicates.
                                if (!groupNames.contains(groupName)) {
                                    groupNames.add(groupName);
                                }
                                allMatches.add(match);
                                Log.d("Group:", groupName);
                            }
                            // There is one entry per date element, so a date that appears under
                            // two rounds gives two separate entries.
                            matchesByDate.add(matchesInDate);
                            dateNames.add(dateName);
                        }
                        roundNames.add(roundName);
                        matchesByRound.add(matchesInRound);
                    }

                    List<Match> groupMatches = new ArrayList<>();
                    // Builds one list per group by scanning all matches in document order. For
                    // example, matches in groups A, B, A give groupNames [A, B] and matchesByGroup
                    // [[m1, m3], [m2]].
                    for (int i = 0; i < groupNames.size(); i++) {
                        for (int matchIndex = 0; matchIndex < allMatches.size(); matchIndex++) {
                            String groupName = groupNames.get(i);
                            Match match = allMatches.get(matchIndex);
                            if (groupName.equals(match.getGroup())) {
                                groupMatches.add(match);
                            }
                        }
                        matchesByGroup.add(groupMatches);
                        // A new list is started for each group, because the one just added now
                        // belongs to matchesByGroup.
                        groupMatches = new ArrayList<>();
                    }


                    // The loader and adapter are swapped on the UI thread, and a new adapter is
                    // built rather than updating the old one.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            findViewById(R.id.loader).setVisibility(View.GONE);
                            pagerAdapter = new MatchPagerAdapter(getSupportFragmentManager());
                            pagerAdapter.setMatches(matchesByDate, dateNames, matchesByGroup, groupNames, matchesByRound, roundNames);
                            pager.setAdapter(pagerAdapter);
                        }
                    });

                } catch (Exception e) {
                    // Views may only be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showConnectionError();
                            findViewById(R.id.loader).setVisibility(View.GONE);
                        }
                    });
                }
                // Results are passed back through the activity fields, so the task returns nothing
                // and has no onPostExecute.
                return null;
            }
        }.execute();
    }


    void showConnectionError() {
        // Anchored to the view with id cl. The indefinite duration keeps it showing until Retry is
        // pressed or it is dismissed.
        snackbar = Snackbar
                .make(findViewById(R.id.cl), "Internet Connectivity Problem! please try again.", Snackbar.LENGTH_INDEFINITE)
                .setAction("Retry", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Retry reruns the full load, re-reading the asset and resetting the
                        // result lists.
                        showLoaderAndLoad();
                    }
                });
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page, and only leaves the activity from the first page.
        if (pager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            pager.setCurrentItem(pager.getCurrentItem() - 1);
        }
    }
}
