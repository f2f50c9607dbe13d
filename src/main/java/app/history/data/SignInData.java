/*
 * Holds a user's sign-in record and a calendar of SignInDay entries, with SerializedName mapping
 * the snake_case keys onto camelCase fields. check reports whether both parts are present so that
 * callers can test before reading them.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignInData {

    @SerializedName("user_sign_in")
    public SignInRecord userSignIn;
    public List<SignInDay> calendar;

    /**
     * Returns true only when both userSignIn and calendar are non-null. An empty calendar list
     * still passes.
     */
    public boolean check() {
        return (userSignIn != null) && calendar != null;
    }

    /**
     * The getter and setter are named NewCalendar, but they read and write the calendar field
     * itself.
     */
    public List<SignInDay> getNewCalendar() {
        return calendar;
    }

    public SignInRecord getUserSignIn() {
        return userSignIn;
    }

    public void setNewCalendar(List<SignInDay> calendar) {
        this.calendar = calendar;
    }

    public void setUserSignIn(SignInRecord userSignIn) {
        this.userSignIn = userSignIn;
    }

    public static class SignInDay {
        /**
         * Award type codes 1, 2 and 5. awardType is a plain int that is not checked against these
         * codes, so any other value is stored as it is.
         */
        public static final int AWARD_NOTE = 1;
        public static final int AWARD_VIP = 2;
        public static final int AWARD_QR_CODE = 5;

        @SerializedName("award_img_url")
        public String awardImgUrl;
        @SerializedName("award_text")
        public String awardText;
        @SerializedName("award_type")
        public int awardType;
        public String desc;
        public SignInResponse.SignInActivity activity;

        public SignInResponse.SignInActivity getActivity() {
            return activity;
        }

        public String getAwardImgUrl() {
            return awardImgUrl;
        }

        public String getAwardText() {
            return awardText;
        }

        public int getAwardType() {
            return awardType;
        }

        public String getDesc() {
            return desc;
        }
    }
}
