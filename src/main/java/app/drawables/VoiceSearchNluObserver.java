/*
 * Receives speech results for the voice search screen. Every ASR text is logged and handed to the
 * activity. NLU results are used only when useNluAlbum is set, and each one then ends in
 * jumpToResult. When the parsed payload holds an album search result, its entries become AlbumInfo
 * objects carrying the NLU request id; any gap along the way jumps with a null album list.
 */
package app.drawables;

import com.ximalaya.xiaoya.bean.NluResult;
import com.ximalaya.xiaoya.observer.ASRResultObserver;
import com.miroria.wearkid.bean.NluAlbum;
import com.miroria.wearkid.bean.NluPayload;
import com.miroria.wearkid.bean.NluPlayable;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.ui.voice_search.VoiceSearchActivity;

import app.media.session.AppLogger;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 结果监听
 */
public class VoiceSearchNluObserver extends ASRResultObserver {
    public final VoiceSearchActivity activity;

    public VoiceSearchNluObserver(VoiceSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onASRResultReceive(String asr) {
        AppLogger.logDebug("VoiceSearchActivity", "onASRResultReceive asr:" + asr);
        VoiceSearchActivity.handleAsrResult(activity, asr);
    }

    @Override
    public void onNluResultReceive(String id, NluResult nluResult) {
        if (activity.useNluAlbum) {
            AppLogger.logDebug("VoiceSearchActivity", "onNluResultReceive nlu:" + nluResult);
            // A null NluResult jumps with the final ASR text as the query and with null albums and
            // id. The other branches pass the NLU query and id instead.
            if (nluResult == null) {
                CommonUtils.logError("VoiceSearchActivity", "NluResult fromJson error" + activity.finalAsrText);
                activity.jumpToResult(activity.finalAsrText, null, null);
            } else {
                CommonUtils.logInfo("VoiceSearchActivity", "nlu payload:" + nluResult.getPayload());
                NluPayload payload = NluPayload.fromJson(nluResult.getPayload());
                // 将NLU返回的专辑转换为专辑列表
                ArrayList<AlbumInfo> albums = null;
                // Any level of the payload may be missing. A null payload, data or search result,
                // a non-album result, or an empty parsed list all leave albums null.
                if (payload != null && payload.getData() != null && payload.getData().getSearchResult() != null) {
                    NluPayload.Data.SearchResult searchResult = payload.getData().getSearchResult();
                    if (searchResult.isAlbum()) {
                        List listParsed = searchResult.getListParsed();
                        if (!CommonUtils.isCollectionEmpty(listParsed)) {
                            AppLogger.logInfo("NluUtil", "album size " + listParsed.size());
                            albums = new ArrayList<>();
                            for (Object item : listParsed) {
                                // Elements are expected to be NluAlbum; the cast throws
                                // ClassCastException for any other element type.
                                NluPlayable playable = (NluAlbum) item;
                                AlbumInfo info = new AlbumInfo();
                                info.setPay_type(playable.getNewPayType());
                                info.setTitle(playable.getTitle());
                                info.setAlbum_id(playable.getId());
                                info.setAlbum_uid(playable.getArtistId());
                                info.setSource_id(playable.getSourceId());
                                info.setCreated_at(playable.getCreatedAt());
                                info.setCover_path(playable.getCoverUrl());
                                // Each converted album gets business type 7 and the NLU request id
                                // as its query id. The result screen's item click applies the same
                                // type when a query id exists.
                                info.setBusinessType(7);
                                info.setXyOSQueryId(id);
                                info.setCover_path(playable.getCoverUrl());
                                albums.add(info);
                            }
                        }
                    }
                }
                // albums is non-null only when at least one album was converted. Both branches
                // still pass the NLU query and id.
                if (albums != null) {
                    activity.jumpToResult(activity.getNluQuery(nluResult), albums, id);
                } else {
                    CommonUtils.logError("VoiceSearchActivity", "nlu error");
                    activity.jumpToResult(activity.getNluQuery(nluResult), null, id);
                }
            }
        }
    }
}
