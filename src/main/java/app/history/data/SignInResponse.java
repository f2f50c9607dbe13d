/*
 * Holds a sign-in reply: a status number, a count of consecutive days, one SignInData.SignInDay
 * calendar entry and an award whose activity carries text and a URL. Award fields bind to
 * snake_case keys through @SerializedName, while the remaining fields use their own names.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

public class SignInResponse {
    //未签到
    public static final int NO_SIGN_IN = 0;
    //签到成功
    public static final int SIGN_IN_SUCCESS = 1;
    //已签到
    public static final int SIGNED = 2;

    /**
     * No setter exists, so only a direct field write changes it; the constants above give names to
     * 0, 1 and 2.
     */
    public int status;

    public int consecutiveDays;

    public SignInData.SignInDay calendar;

    /**
     * No setter either; stays null until written, so getAward().getActivity() needs a null check
     * at both steps.
     */
    public SignInAward award;

    public SignInAward getAward() {
        return award;
    }

    public SignInData.SignInDay getCalendar() {
        return calendar;
    }

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public int getStatus() {
        return status;
    }

    public void setCalendar(SignInData.SignInDay calendar) {
        this.calendar = calendar;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public static class SignInAward {

        @SerializedName(value = "award_received_status")
        public boolean awardReceivedStatus;

        @SerializedName(value = "award_received_text")
        public String awardReceivedText;

        public SignInActivity activity;

        public SignInActivity getActivity() {
            return activity;
        }

        public String getAwardReceivedText() {
            return awardReceivedText;
        }

        public boolean isAwardReceivedStatus() {
            return awardReceivedStatus;
        }
    }

    public static class SignInActivity {

        @SerializedName(value = "text")
        public String text;

        @SerializedName(value = "activity_url")
        public String activityUrl;

        /**
         * Returns the text field; the getter name and the field name differ.
         */
        public String getActivityQrText() {
            return text;
        }

        public String getActivityUrl() {
            return activityUrl;
        }
    }
}
