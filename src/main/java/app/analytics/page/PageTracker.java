/*
 * Holds one shared module/page pair that tags analytics events with the screen they came from.
 * Callers set the pair from a screen's class name or from explicit strings. toJSONObject then
 * turns it into an event payload and resets it, so each join feeds one payload.
 */
package app.analytics.page;

import android.content.Context;
import android.text.TextUtils;

import app.media.session.AppLogger;
import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 埋点中需要的page信息，module:page。根据className设置
 */
public class PageTracker {
    public String module="";
    public String mPage="";

    /**
     * The holder class is loaded, and the single instance built, on the first call; every caller
     * then shares the same mutable fields.
     */
    public static PageTracker getInstance(){
        return PageTrackerHolder.sInstance;
    }

    public void clear() {
        module = "";
        mPage = "";
    }

    /**
     * True only when both parts are empty; a module with an empty page still counts as set.
     */
    public boolean isEmpty(){
        return TextUtils.isEmpty(module) && TextUtils.isEmpty(mPage);
    }

    public void joinModule(String module) {
        joinPage(module,"");
    }

    public void joinPage(Context activity) {
        if(activity==null) return;
        String className = activity.getClass().getSimpleName();
        joinPageForClassName(className);
    }

    /**
     * Only the listed simple names change state; unknown or empty names keep the previous pair.
     * Same-named classes in different packages map alike.
     */
    public void joinPageForClassName(String className) {
        if(TextUtils.isEmpty(className)) return;
        switch (className) {
            case "DailyActivity": // 首页每日任务
                joinPage("homepage", "daily_task");
                break;
            case "DownloadAlbumActivity": // 个人中心下载
                joinPage("personal_center", "my_download");
                break;
            case "AlbumListActivity": // 播放器声音列表
                // Keeps an existing download page, and its module, instead of overwriting it with
                // the player list.
                if(!"download".equals(mPage)){
                    joinPage("player", "track_list");
                }
                break;
            case "CalcEntranceActivity": // 快速运算
                joinPage("quick_calculate", "");
                break;
            case "PoemStageActivity": // 古诗词
                joinPage("poetry", "");
                break;
            case "TaldaRoThemeActivity": // levelpk
                joinPage("levelpk", "");
                break;
            case "OthersHomePageActivity": // 他人个人中心给赞
                joinPage("other_personal_center", "give_like");
                break;
            case "NewConceptEntranceActivity": // 新概念
                joinPage("new_concept", "");
                break;
            case "HistoryChapterActivity": // 最近学习
                joinPage("history", "");
                break;
            default:
                break;
        }
    }

    public void joinPage(String module,String page) {
        this.module = module;
        this.mPage = page;
    }

    /**
     * Example: after DownloadAlbumActivity the payload holds module personal_center and
     * device_page_location my_download; a second call with no new join yields empty strings.
     */
    public JSONObject toJSONObject(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("source", AppLogger.isDdbSource()? "ddb" : "tlb");
            jsonObject.put("module", module);
            jsonObject.put("app_model", "child");
            jsonObject.put("device_page_location", mPage);
        } catch (JSONException e) {
            e.printStackTrace();
            CommonUtils.logError("LoginPageTrack", e.getMessage());
        }
        // Runs whether or not a put failed, so the next payload starts empty unless something
        // joins again.
        clear();
        return jsonObject;
    }

    public static class PageTrackerHolder {
        public static final PageTracker sInstance = new PageTracker();
    }
}
