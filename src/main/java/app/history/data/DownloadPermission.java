/*
 * Holds a download flag for one key and combines it with a limit-free flag to decide whether the
 * download option is shown.
 */
package app.history.data;

public class DownloadPermission {
    public long key;
    /**
     * 是否可以下载， 当is_limit_free = false时有效
     */
    public boolean value;

    /**
     * 是否限免
     */
    public boolean is_limit_free;


    public long getKey() {
        return key;
    }

    /**
     * Returns the raw flag. isShowDownload also needs is_limit_free to be false: value true with
     * is_limit_free true gives false, while value true with is_limit_free false gives true.
     */
    public boolean isValue() {
        return value;
    }

    /**
     * 是否显示下载
     */
    public boolean isShowDownload(){
        //is_limit_free 必须要为false且value为true才显示下载
        return !is_limit_free && value;
    }

    public boolean is_limit_free() {
        return is_limit_free;
    }

    public void setKey(long key) {
        this.key = key;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public void setIs_limit_free(boolean is_limit_free) {
        this.is_limit_free = is_limit_free;
    }
}
