/*
 * Holds one page of a ranking: paging counts, a nested RankList of UserRank entries, and one more
 * UserRank held apart from that list. UserRank also formats its rank for display.
 * UserProfile.createOthersUserDataJson copies a UserRank's fields into a JSON profile string.
 */
package app.history.data;

import java.util.List;

public class RankPage {
    public int current_page;

    /**
     * Paged list of ranked users that has its own page counts besides those on the outer page; the
     * two sets of counts are separate fields, and nothing here keeps them in agreement.
     */
    public RankList rank_list;
    public int total_count;
    public int total_page;
    /**
     * A single UserRank held outside rank_list, so it can be read whether or not it appears in
     * that list.
     */
    public UserRank user_rank;

    public int getCurrent_page() {
        return current_page;
    }

    public RankList getRank_list() {
        return rank_list;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_page() {
        return total_page;
    }

    public UserRank getUser_rank() {
        return user_rank;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setRank_list(RankList rank_list) {
        this.rank_list = rank_list;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setUser_rank(UserRank user_rank) {
        this.user_rank = user_rank;
    }

    /**
     * One ranked user's entry: rank position, level, experience, avatar, nickname and like flag;
     * getUserRanking treats a rank of 0 or below as having no listed position.
     */
    public static class UserRank {
        public long exp;
        public boolean has_like;
        public int level;
        public String logo_pic;
        public String nick_name;
        public int rank;
        public long user_id;

        public long getExp() {
            return exp;
        }

        public int getLevel() {
            return level;
        }

        public String getLogo_pic() {
            return logo_pic;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getRank() {
            return rank;
        }

        /** 有排名则显示排名 否则显示 [最大值]+ */
        public String getUserRanking(int weekMaxCount) {
            // Shows the number only for a rank from 1 to weekMaxCount; zero, negative or larger
            // ranks fall back to the cap followed by a plus, so with a cap of 100, rank 0 gives
            // 100+ and rank 7 gives 7.
            if (rank > 0 && rank <= weekMaxCount) {
                return String.valueOf(rank);
            } else {
                return weekMaxCount + "+";
            }
        }

        public long getUser_id() {
            return user_id;
        }

        public boolean isHas_like() {
            return has_like;
        }

        public void setExp(long exp) {
            this.exp = exp;
        }

        public void setHas_like(boolean has_like) {
            this.has_like = has_like;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLogo_pic(String logo_pic) {
            this.logo_pic = logo_pic;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Declared final, so it cannot be subclassed; apart from that, it differs from the outer class
     * only in holding the list of UserRank entries.
     */
    public final static class RankList {
        public int current_page;
        public List<UserRank> list;
        public int total_count;
        public int total_page;

        public int getCurrent_page() {
            return current_page;
        }

        public List<UserRank> getList() {
            return list;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setList(List<UserRank> list) {
            this.list = list;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
