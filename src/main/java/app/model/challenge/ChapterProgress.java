/*
 * Completion state of one content item read from JSON and extending UnreadStatus, plus an
 * isSelected flag that setSelected toggles.
 */
package app.model.challenge;

import app.history.data.UnreadStatus;

import com.google.gson.annotations.SerializedName;

public class ChapterProgress extends UnreadStatus {
    // 内容的完成状态
    @SerializedName("complete_chapter_count")
    public int completeChapterCount;
    @SerializedName("total_chapter_count")
    public int totalChapterCount;

    @SerializedName("img_url")
    public String imgUrl;
    @SerializedName("medal_img_url")
    public String medalImgUrl;
    public String name;

    public boolean isSelected;

    public ChapterProgress() {
    }

    public int getCompleteChapterCount() {
        return completeChapterCount;
    }

    public void setCompleteChapterCount(int completeChapterCount) {
        this.completeChapterCount = completeChapterCount;
    }

    public int getTotalChapterCount() {
        return totalChapterCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMedalImgUrl() {
        return medalImgUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    // 未开始学习的内容
    public boolean isNotStarted() {
        // Zero completed chapters counts as not started, whatever the total; for example, 0 of 5
        // gives true.
        return this.completeChapterCount == 0;
    }

    // 已完成此内容的全部关卡
    public boolean isAllComplete() {
        // Compares the counts exactly: 5 of 5 is true and 6 of 5 is false. 0 of 0 is also true, so
        // content with no chapters reads as both not started and complete.
        return this.totalChapterCount == this.completeChapterCount;
    }
}
