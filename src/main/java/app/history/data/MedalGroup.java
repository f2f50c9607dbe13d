/*
 * Models medal groups and turns lists of them into counts and display lists. getOwnSize counts
 * owned medals per group or in total, ownSizeLength gives the digit count of such a count, and
 * mergeMedalList reduces each group to one medal built by ownMedal. can_level_up decides how a
 * group is reduced: 0 means its first medal stands for it, and any other value means its last
 * owned medal does.
 */
package app.history.data;

import app.util.CommonUtils;
import java.util.ArrayList;
import java.util.List;

public class MedalGroup {

    /**
     * mergeMedalList reads this only as zero or non-zero, so a value of 2 behaves exactly like 1.
     */
    public int can_level_up;
    public long achievement_id;
    public String name;
    public List<Medal> medals;

    public static class Medal {
        public boolean have;
        public long medal_id;
        public int level;
        public String description;
        public String not_reach_img_url;
        public String name;
        public String img_url;
        /**
         * Set by ownMedal: true when the source group had can_level_up equal to 0.
         */
        public boolean isSingleMedal;

        public String getDescription() {
            return description;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getLevel() {
            return level;
        }

        public long getMedal_id() {
            return medal_id;
        }

        public String getName() {
            return name;
        }

        public boolean isHave() {

            return have;
        }


        public String getNot_reach_img_url() {
            return not_reach_img_url;
        }

        public void setSingleMedal(boolean singleMedal) {
            isSingleMedal = singleMedal;
        }

        public boolean isSingleMedal() {
            return isSingleMedal;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHave(boolean have) {
            this.have = have;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMedal_id(long medal_id) {
            this.medal_id = medal_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNot_reach_img_url(String not_reach_img_url) {
            this.not_reach_img_url = not_reach_img_url;
        }

        /**
         * Maps levels 1 to 10 to single Roman numeral characters; 0, negatives and values above 10
         * fall through to an empty string.
         */
        public static String getRomaLevel(int level) {
            switch (level) {
                case 1:
                    return "Ⅰ";
                case 2:
                    return "Ⅱ";
                case 3:
                    return "Ⅲ";
                case 4:
                    return "Ⅳ";
                case 5:
                    return "Ⅴ";
                case 6:
                    return "Ⅵ";
                case 7:
                    return "Ⅶ";
                case 8:
                    return "Ⅷ";
                case 9:
                    return "Ⅸ";
                case 10:
                    return "Ⅹ";
            }

            return "";

        }


    }

    public static int getOwnSize(List<MedalGroup> list) {
        return getOwnSize(list, false);
    }

    /**
     * With isSum false the inner loop breaks at the first owned medal, so the result is the number
     * of groups that own at least one medal; with isSum true every owned medal counts. Example:
     * groups [owned, owned, not] and [not] give 1 and 2. A null list or null medal list throws
     * NullPointerException in the for-each.
     */
    public static int getOwnSize(List<MedalGroup> list, boolean isSum) {
        int cnt = 0;
        for (MedalGroup group : list) {
            List<Medal> medals = group.getMedals();
            boolean b = isSum;
            for (Medal medal : medals) {
                if (medal.isHave()) {
                    cnt++;
                    if (!b) {
                        break;
                    }
                }
            }
        }

        return cnt;
    }

    /**
     * Gives the digit count for 0 to 999: 7 gives 1, 42 gives 2, 100 gives 3; values of 1000 or
     * more still give 3, and negatives give 1.
     */
    public static int ownSizeLength(int cnt) {

        return cnt >= 100 ? 3 : cnt >= 10 ? 2 : 1;

    }

    public static List<Medal> mergeMedalList(List<MedalGroup> list, boolean isShowAll) {

        List<Medal> amList = new ArrayList<>();
        for (MedalGroup group : list) {

            // Skipping empty groups means get(0) below always has an element.
            if (CommonUtils.isCollectionEmpty(group.getMedals())) {
                continue;
            }
            String name = group.getName();
            int can_level_up = group.getCan_level_up();
            boolean isc = can_level_up == 0;
            // In a non-levelling group only the first medal is considered, and it is added when
            // isShowAll is set or that medal is owned.
            if (isc) {
                Medal medal = group.getMedals().get(0);

                if (isShowAll) {
                    amList.add(ownMedal(name, true, medal));
                } else if (medal.isHave()) {
                    amList.add(ownMedal(name, true, medal));
                }

            } else {
                boolean isExist = false;
                // Scans from the end, so the last owned medal in list order wins. Example: [level
                // 1 owned, level 2 owned, level 3 not] adds level 2.
                for (int i = group.getMedals().size() - 1; i >= 0; i--) {
                    Medal medal = group.getMedals().get(i);
                    if (!medal.isHave()) {
                        continue;
                    }
                    amList.add(ownMedal(name, false, medal));
                    isExist = true;
                    break;
                }

                // A group with nothing owned appears only under isShowAll, represented by its
                // first, unowned medal.
                if (!isExist && isShowAll) {
                    amList.add(ownMedal(name, false, group.getMedals().get(0)));
                }
            }
        }

        return amList;
    }

    /**
     * Builds a new Medal instead of returning the input, with the group name in place of the
     * medal's own; medal_id and description are not copied and stay 0 and null.
     */
    public static Medal ownMedal(String name, boolean b, Medal medal) {
        Medal m = new Medal();
        m.setName(name);
        m.setImg_url(medal.getImg_url());
        m.setNot_reach_img_url(medal.getNot_reach_img_url());
        m.setLevel(medal.getLevel());
        m.setHave(medal.isHave());
        m.setSingleMedal(b);
        return m;
    }


    public long getAchievement_id() {
        return achievement_id;
    }

    public int getCan_level_up() {
        return can_level_up;
    }

    public List<Medal> getMedals() {
        return medals;
    }

    public String getName() {
        return name;
    }

    public void setAchievement_id(long achievement_id) {
        this.achievement_id = achievement_id;
    }

    public void setCan_level_up(int can_level_up) {
        this.can_level_up = can_level_up;
    }

    public void setMedals(List<Medal> medals) {
        this.medals = medals;
    }

    public void setName(String name) {
        this.name = name;
    }

}
