/*
 * Logs the error message when loading the next page fails, and leaves the player queue unchanged.
 */
package app.playback;

import app.util.CommonUtils;

import io.reactivex.functions.Consumer;

public class AutoLoadNextPageErrorCallback implements Consumer<Throwable> {
    public AutoLoadNextPageErrorCallback(AutoLoadNextPage nextPage) {
    }

    @Override
    public void accept(Throwable throwable) {
        CommonUtils.logError("AutoLoadNextPage", "自动加载下一页失败: ", throwable.getMessage());
    }
}
