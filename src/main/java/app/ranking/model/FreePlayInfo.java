/*
 * Carries the daily free-play counts and a need_integral value.
 */
package app.ranking.model;

/**
 * 每日免费播放
 */
public class FreePlayInfo {

    public int free_play_chance; // 剩余免费播放的次数

    public int need_integral;

    public int today_total_free_play_chance; // 今日总共的免费播放次数

}
