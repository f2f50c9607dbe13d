package app.award;

import app.history.data.SignInData;

/**
 * One day of the sign-in calendar as the dialog shows it.
 */
public class AwardItem {

    public final SignInData.SignInDay signInDay;

    /**
     * Not reached yet: the day shows a lock.
     */
    public boolean available;

    /**
     * Already signed: the day shows a check mark.
     */
    public boolean signed;

    /**
     * 0: can be signed today, 1: signed, 2: not started.
     */
    public int state;

    public AwardItem(SignInData.SignInDay signInDay) {
        this.signInDay = signInDay;
    }

    public boolean hasActivity() {
        return signInDay.getActivity() != null;
    }

    /**
     * A VIP or QR code award; its lock is drawn red.
     */
    public boolean isSpecialAward() {
        int type = signInDay.getAwardType();
        return type == SignInData.SignInDay.AWARD_VIP || type == SignInData.SignInDay.AWARD_QR_CODE;
    }
}
