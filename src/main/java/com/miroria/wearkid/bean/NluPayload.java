/*
 * Parses an NLU search response in two passes. Gson first fills data.searchResult and keeps its
 * list as a raw JsonElement, because the item type depends on kind. fromJson then decodes that
 * list as NluAlbum or NluTrack objects and stores them in listParsed. Callers read the items
 * through getListParsed with the element type they expect.
 */
package com.miroria.wearkid.bean;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ximalaya.xiaoya.mobilesdk.utils.GsonSingleton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class NluPayload implements Serializable {
    public static final long serialVersionUID = 1L;

    public Data data;

    /**
     * Returns null for malformed JSON, and also for null or empty input, which Gson turns into a
     * null result; a payload without data or searchResult is returned as is, with nothing parsed.
     */
    public static NluPayload fromJson(String json) {
        Gson gson = GsonSingleton.get();
        NluPayload payload = null;
        try {
            payload = gson.fromJson(json, NluPayload.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }

        if (payload != null && payload.getData() != null
                && payload.getData().getSearchResult() != null) {
            Data.SearchResult searchResult = payload.getData()
                    .getSearchResult();
            JsonElement listJson = searchResult.list;
            // With no list in the JSON, listParsed stays null rather than becoming an empty list.
            if(listJson != null) {
                java.lang.reflect.Type type;
                try {
                    // 按 kind 解析 list
                    if (searchResult.isAlbum()) {
                        type = new TypeToken<List<NluAlbum>>() {}.getType();
                        searchResult.setListParsed(gson.fromJson(listJson, type));
                    } else if (searchResult.isTrack()) {
                        type = new TypeToken<List<NluTrack>>() {}.getType();
                        searchResult.setListParsed(gson.fromJson(listJson, type));
                    } else {
                        // A kind other than "album" or "track", including null, yields an empty
                        // list.
                        searchResult.setListParsed(new ArrayList<NluPlayable>());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // A malformed list keeps the rest of the payload and leaves an empty list.
                    searchResult.setListParsed(new ArrayList<NluPlayable>());
                }
            }
        }
        return payload;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Keep
    public static class Data implements Serializable {
        public static final long serialVersionUID = 1L;

        public SearchResult searchResult;

        public SearchResult getSearchResult() {
            return searchResult;
        }

        public void setSearchResult(SearchResult searchResult) {
            this.searchResult = searchResult;
        }

        @Keep
        public static class SearchResult implements Serializable {
            public static final long serialVersionUID = 1L;

            public static final String KIND_ALBUM = "album";
            public static final String KIND_TRACK = "track";
            public String kind;
            public JsonElement list;
            /**
             * Filled by fromJson from list; calling setList afterwards does not update it.
             */
            public List<NluPlayable> listParsed;

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public JsonElement getList() {
                return list;
            }

            public void setList(JsonElement list) {
                this.list = list;
            }

            /**
             * The unchecked cast lets the caller pick T; reading an album list as NluTrack items
             * throws ClassCastException only when an element is used as a track.
             */
            public <T extends NluPlayable> List<T> getListParsed() {
                return (List<T>) (List) listParsed;
            }

            public void setListParsed(List<NluPlayable> listParsed) {
                this.listParsed = listParsed;
            }

            /**
             * Exact, case-sensitive match; a null kind gives false for both checks.
             */
            public boolean isAlbum() {
                return KIND_ALBUM.equals(kind);
            }

            public boolean isTrack() {
                return KIND_TRACK.equals(kind);
            }
        }

    }
}
