/*
 * Watches grade info for a home list fragment. It remembers the last age group and grade, seeded
 * from ZalteVoBusiness, and asks the fragment to reload banners only when either value changes and
 * the fragment's pending flag is clear.
 */
package app.home.list;

import app.history.data.GradeInfo;
import app.media.session.AppLogger;
import app.playback.ZalteVoBusiness;

import com.miroria.wearkid.ui.home.fragment.homelist.BaseHomeListFragment;

public class AgeGroupObserver implements androidx.lifecycle.Observer {


    public final BaseHomeListFragment fragment;
    public int ageGroup;
    public int grade;

    public AgeGroupObserver(BaseHomeListFragment fragment) {
        this.fragment = fragment;
        this.ageGroup = ZalteVoBusiness.INSTANCE.getAgeGroup();
        this.grade = ZalteVoBusiness.INSTANCE.getGrade();
    }

    @Override
    public void onChanged(Object o) {
        GradeInfo gradeInfo = (GradeInfo) o;
        AppLogger.info(fragment.tag, "observeUserInfo ageGroupInfo");
        // Null info maps both values to -1, which counts as a change unless both were already -1.
        int updateAgeGroup = gradeInfo == null ? -1 : gradeInfo.getAgeGroup();
        int updateGrade = gradeInfo == null ? -1 : gradeInfo.getGrade();
        if (updateAgeGroup == ageGroup && updateGrade == grade)
            AppLogger.debug(fragment.tag, "observeUserInfo ageGroupInfo equals ageGroup.");
        else {
            // Values are stored before the pending check, so a change skipped while pending counts
            // as unchanged if it repeats.
            ageGroup = updateAgeGroup;
            grade = updateGrade;
            if (!fragment.pendingFlag) {
                fragment.reloadBannerData();
            }
        }
    }

}
