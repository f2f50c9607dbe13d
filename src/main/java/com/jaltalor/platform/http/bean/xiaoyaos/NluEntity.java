package com.jaltalor.platform.http.bean.xiaoyaos;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 语义理解结果：the reply of the NLU text request. code 0 is success; result holds the
 * understood intents (nlu, the first one is handled) and the response to give (speech, play
 * directives, the item to play).
 */
public class NluEntity {
    public int code;
    public String msg;
    public Result result;

    public boolean hasSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        public List<Nlu> nlu;
        public Response response;

        public List<Nlu> getNlu() {
            return nlu;
        }

        public Response getResponse() {
            return response;
        }
    }

    /**
     * One understood intent; slots maps a slot name to an array of {"value": ...} objects.
     */
    public static class Nlu {
        public String domain;
        public String intent;
        public JsonObject slots;

        public String getDomain() {
            return domain;
        }

        public String getIntent() {
            return intent;
        }

        public JsonObject getSlots() {
            return slots;
        }
    }

    public static class Response {
        public OutputSpeech outputSpeech;
        public List<Directives> directives;
        public Data data;

        public OutputSpeech getOutputSpeech() {
            return outputSpeech;
        }

        public List<Directives> getDirectives() {
            return directives;
        }

        public Data getData() {
            return data;
        }
    }

    /**
     * The reply to speak or show; type "PlainText" is shown as text.
     */
    public static class OutputSpeech {
        public String type;
        public String text;

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * A player directive such as "AudioPlay.Play".
     */
    public static class Directives {
        public String type;
        public AudioItem audioItem;

        public String getType() {
            return type;
        }

        public AudioItem getAudioItem() {
            return audioItem;
        }
    }

    public static class AudioItem {
        public Stream stream;
        public MetaData metaData;

        public Stream getStream() {
            return stream;
        }

        public MetaData getMetaData() {
            return metaData;
        }
    }

    public static class Stream {
        public String url;
        public int offsetInSeconds;

        public String getUrl() {
            return url;
        }

        public int getOffsetInSeconds() {
            return offsetInSeconds;
        }
    }

    /**
     * albumId is the album (or radio) id, id the track id, both as decimal text.
     */
    public static class MetaData {
        public String id;
        public String albumId;
        public String title;

        public String getId() {
            return id;
        }

        public String getAlbumId() {
            return albumId;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * playerItemInfo is read as a PlayItemInfo.
     */
    public static class Data {
        public JsonObject playerItemInfo;

        public JsonObject getPlayerItemInfo() {
            return playerItemInfo;
        }
    }
}
