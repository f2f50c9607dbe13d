/*
 * Flat user profile holding icon, id, experience, level, name and like status. Its static helper
 * builds one from a ranking entry and returns it as a JSON string produced by JsonUtils.
 */
package app.history.data;

import app.context.JsonUtils;

public class UserProfile {
    public String userIcon;
    public long userId;
    public long userExperience;
    public int userLevel;
    public String username;
    public boolean likeStatus;

    /**
     * Copies six fields one to one from a UserRank, leaving out its rank position, and returns
     * JSON instead of the object; a null userRank throws NullPointerException at the first getter.
     */
    public static String createOthersUserDataJson(RankPage.UserRank userRank) {
        UserProfile userProfile = new UserProfile();
        userProfile.setUserId(userRank.getUser_id());
        userProfile.setUserIcon(userRank.getLogo_pic());
        userProfile.setUsername(userRank.getNick_name());
        userProfile.setUserLevel(userRank.getLevel());
        userProfile.setUserExperience(userRank.getExp());
        userProfile.setLikeStatus(userRank.isHas_like());
        return JsonUtils.toJson(userProfile);
    }

    public long getUserExperience() {
        return userExperience;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public long getUserId() {
        return userId;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(boolean likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setUserExperience(long userExperience) {
        this.userExperience = userExperience;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
