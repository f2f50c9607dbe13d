/*
 * Gson reply for the pen_age_grade setting, nested as result, then pen_age_grade, then list. Each
 * getter only returns its field, so a caller walks from result down to the list and each item's
 * children. It has to check each level for null, since Gson leaves absent keys null.
 */
package app.history.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 配置项 pen_age_grade：the age groups, each with its grades as children.
 */
public class ZalteVoResponse {
    @SerializedName("result")
    public Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("pen_age_grade")
        public AgeGradeConfig pen_age_grade;

        public AgeGradeConfig getPen_age_grade() {
            return pen_age_grade;
        }
    }

    public static class AgeGradeConfig {
        @SerializedName("list")
        public List<ZalteVoItem> list;

        public List<ZalteVoItem> getList() {
            return list;
        }
    }

    /**
     * An age group (its grades in children) or a grade (no children).
     */
    public static class ZalteVoItem {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
        /**
         * A recursive type: an age group's grades are ZalteVoItems again. Gson leaves this null
         * when the key is missing.
         */
        @SerializedName("children")
        public List<ZalteVoItem> children;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ZalteVoItem> getChildren() {
            return children;
        }
    }
}
