/*
 * Holds one lyric record: inline text, a URL for the lyric and an integer type flag.
 */
package app.history.data;

public class LyricInfo {

    public int type;
    public String lyric;
    public String lyric_url;

    public String getLyric() {
        return lyric;
    }



    public String getLyric_url() {
        return lyric_url;
    }

    public int getType() {
        return type;
    }

    /**
     * Only type 1 counts as AI lyrics; the default 0 and every other value return false.
     */
    public boolean isAILyric(){
        return type == 1;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setLyric_url(String lyric_url) {
        this.lyric_url = lyric_url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
