/*
 * Carries the current integral and whether the current level is complete, read through two plain
 * getters.
 */
package app.ranking.model;

/**
 * 获取积分
 */
public class ScoreInfo {

    public int integral; // 当前积分

    public boolean level_complete_status; // 当前等级是否已完成


    public int getIntegral() {
        return integral;
    }

    public boolean isLevel_complete_status() {
        return level_complete_status;
    }
}
