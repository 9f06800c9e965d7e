/*
 * Holds one side of a match in three final strings set by the constructor, and is Serializable so
 * it can travel inside a Match.
 */
package unnamed;

import java.io.Serializable;

/**
 * A team of a match: its name, its three-letter code and the URL of its logo.
 */
public class Team implements Serializable {
    private final String name;
    /**
     * Shown in parentheses after the name, for example "Russia (RUS)".
     */
    private final String tri;
    /**
     * Passed straight to Picasso's load in MatchListFragment.
     */
    private final String logo;

    public Team(String name, String tri, String logo) {
        this.name = name;
        this.tri = tri;
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public String getTri() {
        return tri;
    }

    public String getLogo() {
        return logo;
    }
}
