/*
 * One page of a ranking: a paged list of users plus the current user's own entry. RankingUser
 * extends RankPage.UserRank with lesson and victory counts.
 */
package app.model.ranking;

import app.history.data.RankPage;

import java.util.List;

public class RankingPage {
    public RankingList rank_list;
    public RankingUser user_rank;

    public RankingList getRank_list() {
        return rank_list;
    }

    public RankingUser getUser_rank() {
        return user_rank;
    }

    /**
     * Carries its paging position in current_page and total_page, alongside total_count.
     */
    public static class RankingList {

        public int current_page;
        public int total_count;
        public int total_page;
        public List<RankingUser> list;

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<RankingUser> getList() {
            return list;
        }

    }

    public static class RankingUser extends RankPage.UserRank {

        public int lesson_count;
        public int victory_count;

        public int getLesson_count() {
            return lesson_count;
        }

        public int getVictory_count() {
            return victory_count;
        }
    }
}
