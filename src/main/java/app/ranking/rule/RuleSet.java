/*
 * Serves as the Gson target for a JSON object keyed by RuleInfo tags, with one RuleInfo field per
 * tag; a tag missing from the JSON leaves its field null. getRule turns a tag string back into the
 * matching field.
 */
package app.ranking.rule;

public class RuleSet {

    /**
     * The annotation takes the shared constant, so changing a tag's value changes both the JSON
     * key bound here and the string getRule matches.
     */
    @com.google.gson.annotations.SerializedName(RuleInfo.HEAT)
    public RuleInfo heatRule;

    @com.google.gson.annotations.SerializedName(RuleInfo.RANK_QUICK_CALCULATE)
    public RuleInfo quickCalculateRank;

    @com.google.gson.annotations.SerializedName(RuleInfo.RANK_NEW_CONCEPT)
    public RuleInfo newConceptRank;

    @com.google.gson.annotations.SerializedName(RuleInfo.APPLY_FRIEND)
    public RuleInfo applyFriend;

    /**
     * The field name differs from its tag, so this annotation alone binds the field to the
     * timing_play key.
     */
    @com.google.gson.annotations.SerializedName(RuleInfo.TIMING_PLAY) // 定时听
    public RuleInfo mStudyPlayRule;

    @com.google.gson.annotations.SerializedName(RuleInfo.ACCOUNT_CANCELLATION) // 注销账号
    public RuleInfo accountCancellation;

    @com.google.gson.annotations.SerializedName(RuleInfo.FAMILY_TASK)
    public RuleInfo familyTaskRule;

    @com.google.gson.annotations.SerializedName(RuleInfo.ALBUM_BLACK_LIST)
    public RuleInfo albumBlackListRule;

    @com.google.gson.annotations.SerializedName(RuleInfo.LIBRARY)
    public RuleInfo libraryRule;

    @com.google.gson.annotations.SerializedName(RuleInfo.PARTNERS_UNLOCK_ALBUM)
    public RuleInfo partnersUnlockAlbum;

    public RuleInfo getHeatRule() {
        return heatRule;
    }

    public RuleInfo getQuickCalculateRank() {
        return quickCalculateRank;
    }

    public RuleInfo getNewConceptRank() {
        return newConceptRank;
    }

    public RuleInfo getApplyFriend() {
        return applyFriend;
    }

    public RuleInfo getStudyPlayRule() {
        return mStudyPlayRule;
    }

    public RuleInfo getAccountCancellation() {
        return accountCancellation;
    }

    public RuleInfo getFamilyTaskRule() {
        return familyTaskRule;
    }

    public RuleInfo getAlbumBlackListRule() {
        return albumBlackListRule;
    }

    public RuleInfo getLibraryRule() {
        return libraryRule;
    }

    public RuleInfo getPartnersUnlockAlbum() {
        return partnersUnlockAlbum;
    }

    /**
     * Each tag constant is compared with equals against ruleTag, so a null tag falls through to
     * null. FAMILY_TASK, ALBUM_BLACK_LIST and LIBRARY have no branch, so getRule("library")
     * returns null even when libraryRule is set, and those rules are read through their own
     * getters.
     */
    public RuleInfo getRule(String ruleTag) {
        if (RuleInfo.HEAT.equals(ruleTag)) {
            return getHeatRule();
        } else if (RuleInfo.RANK_QUICK_CALCULATE.equals(ruleTag)) {
            return getQuickCalculateRank();
        } else if (RuleInfo.RANK_NEW_CONCEPT.equals(ruleTag)) {
            return getNewConceptRank();
        } else if (RuleInfo.APPLY_FRIEND.equals(ruleTag)) {
            return getApplyFriend();
        } else if (RuleInfo.TIMING_PLAY.equals(ruleTag)) {
            return getStudyPlayRule();
        } else if (RuleInfo.ACCOUNT_CANCELLATION.equals(ruleTag)) {
            return getAccountCancellation();
        } else if (RuleInfo.PARTNERS_UNLOCK_ALBUM.equals(ruleTag)) {
            return getPartnersUnlockAlbum();
        }
        return null;
    }

}
