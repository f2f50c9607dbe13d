/*
 * Describes a grade and its age group, with ids and display names, read from JSON keys named by
 * Gson SerializedName annotations. createEmpty builds a placeholder, and copyInstance makes a
 * separate object that can be edited without touching the source.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

public class GradeInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("age_group")
    public int age_group;
    @SerializedName("grade")
    public int grade;
    @SerializedName("age_group_name")
    public String age_group_name;
    @SerializedName("grade_name")
    public String grade_name;

    /**
     * Uses -1 for age_group and grade instead of the int default 0, so an empty instance can be
     * told apart from one whose grade is really 0; id is 0 and both names are null.
     */
    public static GradeInfo createEmpty() {
        GradeInfo gradeInfo = new GradeInfo();
        gradeInfo.id = 0;
        gradeInfo.age_group = -1;
        gradeInfo.grade = -1;
        gradeInfo.age_group_name = null;
        gradeInfo.grade_name = null;
        return gradeInfo;
    }

    /**
     * Copies all five fields into a new object; the name strings are shared, but String is
     * immutable, so changing a field on the copy never alters this instance.
     */
    public GradeInfo copyInstance() {
        GradeInfo instance = new GradeInfo();
        instance.id = this.id;
        instance.age_group = this.age_group;
        instance.grade = this.grade;
        instance.age_group_name = this.age_group_name;
        instance.grade_name = this.grade_name;
        return instance;
    }

    public int getAgeGroup() {
        return age_group;
    }

    public String getAgeGroupName() {
        return age_group_name;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return grade_name;
    }

    public long getId() {
        return id;
    }

    public void setAgeGroup(int age_group) {
        this.age_group = age_group;
    }

    public void setAgeGroupName(String age_group_name) {
        this.age_group_name = age_group_name;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setGradeName(String grade_name) {
        this.grade_name = grade_name;
    }

    public void setId(long id) {
        this.id = id;
    }
}
