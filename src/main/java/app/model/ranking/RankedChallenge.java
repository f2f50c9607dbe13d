package app.model.ranking;

import app.ranking.model.FreePlayInfo;

/**
 * The parent is app.ranking.model.FreePlayInfo, not the poemlevel class of the same name.
 */
public class RankedChallenge extends FreePlayInfo {

    /**
     * The getter is getAdaptLevel, but the field keeps the snake_case name adapt_level.
     */
    public RankedChallengeLevel adapt_level;

    public int victory_count;

    public RankedChallengeLevel getAdaptLevel() {
        return adapt_level;
    }

    public int getVictory_count() {
        return victory_count;
    }

    public static class RankedChallengeLevel {

        public int id;
        public String name;

    }
}
