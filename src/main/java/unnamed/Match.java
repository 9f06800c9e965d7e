/*
 * Holds one scheduled match in final fields that only the constructor sets, with getters for the
 * fields a row shows. MatchListFragment reads it, and Team must also be Serializable, so that
 * whole lists of matches can travel in a fragment's argument Bundle.
 */
package unnamed;

import java.io.Serializable;
import java.util.List;

/**
 * One match of the schedule, as parsed from the bundled HTML.
 */
public class Match implements Serializable {
    private final String round;
    private final String date;
    private final String time;
    private final String venueDate;
    private final String matchNum;
    private final String group;
    private final String stadium;
    private final String venue;
    /**
     * Kept as the list passed in, not copied. MatchListFragment reads entries 0 and 1 as the two
     * sides, so the list needs at least two teams.
     */
    private final List<Team> teams;
    /**
     * Shown as given, for example "5-0", with no parsing or check on its form.
     */
    private final String score;

    public Match(String round, String date, String time, String venueDate, String matchNum, String group,
                 String stadium, String venue, List<Team> teams, String score) {
        this.round = round;
        this.date = date;
        this.time = time;
        this.venueDate = venueDate;
        this.matchNum = matchNum;
        this.group = group;
        this.stadium = stadium;
        this.venue = venue;
        this.teams = teams;
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public String getMatchNum() {
        return matchNum;
    }

    public String getGroup() {
        return group;
    }

    public String getStadium() {
        return stadium;
    }

    public String getVenue() {
        return venue;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public String getScore() {
        return score;
    }
}
