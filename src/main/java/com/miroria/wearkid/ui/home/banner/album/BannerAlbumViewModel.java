/*
 * Loads album lists for the banner album screen and posts them as loading, success or error
 * resources on albumsLiveData, which the activity observes. loadAlbumList fetches a token, then
 * the albums. verifySignAndLoadCourse first decrypts a hex sign with an embedded RSA public key,
 * parses it as JSON into SignBean and checks the device id and expiry. It then fetches course
 * authorization, caches the course menu ids in memory and preferences, and continues with the same
 * token-and-albums chain. Each subscription is added to the inherited disposables, and every
 * failure is logged and posted as an error with an empty message.
 */
package com.miroria.wearkid.ui.home.banner.album;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.miroria.wearkid.R;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.exception.ApiException;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;
import com.miroria.wearkid.core.http.api.entity.BannerAlbumCourse;
import com.miroria.wearkid.core.http.api.entity.Resource;

import modules.player.platform.audio.sdk.log.Logger;
import app.media.session.AppLogger;
import app.databinding.ErrorLoggingViewModel;
import app.rx.transform.IoMainTransformer;
import app.playback.UserManager;
import app.http.ApiFactory;
import app.remote.service.AlbumApi;
import app.util.CommonUtils;
import app.context.CourseAlbumUtils;
import app.context.JsonUtils;
import app.context.SpUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;

public class BannerAlbumViewModel extends ErrorLoggingViewModel {

    /**
     * Holds Resource.loading() from subscription, then Resource.success with the list or
     * Resource.error(""); postValue lets any thread set it.
     */
    public MutableLiveData<Resource<List<AlbumInfo>>> albumsLiveData;

    public BannerAlbumViewModel(Application application) {
        super(application);
        albumsLiveData = new MutableLiveData<>();
    }

    public void loadAlbumList(String title) {
        // 先获取Token，再获取专辑数据
        Disposable disposable = UserManager.getInstance().requestToken().flatMap((Function<String, Single<List<AlbumInfo>>>) token -> {
            UserInfo userInfo = UserManager.getInstance().getUserInfo();
            return ApiFactory.createService(AlbumApi.class).getAlbumsBatch(token, title, JsonUtils.parseLong(userInfo.babyId), 300, 300);
        }).doOnSubscribe(disposable1 -> {
            // Posted at subscription time, before the token request, so observers see loading for
            // the whole chain.
            albumsLiveData.postValue(Resource.loading());
        }).compose(new IoMainTransformer<List<AlbumInfo>>()).subscribe(albumInfoList -> {
            albumsLiveData.postValue(Resource.success(albumInfoList));
        }, throwable -> {
            ErrorLoggingViewModel.logError(throwable);
            albumsLiveData.postValue(Resource.error(""));
        });
        disposables.add(disposable);
    }

    public void verifySignAndLoadCourse(String title,String sign) {

        // Any ApiException thrown inside this map ends the chain in the error consumer below, so
        // no authorization or album request is made.
        Disposable disposable = Single.just(sign).map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) throws ApiException {

                // 验证授权码
                String dec = "";
                try {
                    String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChUgiws/FSBz3r0HLx+SYhX3bl1ScnMjyaEs/uLBlw6sIGeuDK+03QuGm/xqVItqr/Ue2UUDGIORXdjMnlk7dBGoXDA+CPir+9Enazdcpv38DigOkmgDt37H6nEO7mYaPcAaoguiPLQTKALEblnOmruBPcYM28T5HB49FUimU4JwIDAQAB";
                    // Decrypting with a public key in PKCS1 mode recovers only data that was
                    // encrypted with the matching private key.
                    PublicKey pk = (PublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(rsaPublicKey.getBytes(), Base64.NO_WRAP)));

                    final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.DECRYPT_MODE, pk);
                    // One RSA block is as long as the modulus in bytes; for example, a 2048-bit
                    // modulus gives 256.
                    int keyLength = ((RSAKey) pk).getModulus().bitLength() / 8;
                    // 十六进制字符串转字节数组
                    byte[] byt;
                    if (s == null) {
                        byt = null;
                    } else {
                        int hexLength = s.length();
                        // An odd-length string is padded in front, for example "abc" becomes
                        // "0abc", giving the bytes 0x0a and 0xbc.
                        if ((hexLength & 1) != 0) {
                            s = "0" + s;
                            hexLength = s.length();
                        }
                        byt = new byte[hexLength >> 1];
                        int pos = 0;
                        int index = 0;
                        while (pos < hexLength) {
                            // Two hex digits form one byte: "3f" gives 0x30 | 0xf = 0x3f.
                            int high = Character.digit(s.charAt(pos), 16) << 4;
                            pos++;
                            int value = high | Character.digit(s.charAt(pos), 16);
                            pos++;
                            byt[index] = (byte) (value & 0xff);
                            index++;
                        }
                    }
                    if (keyLength < 0) {
                        keyLength = byt.length;
                    }
                    int inLength = byt.length;
                    int maxDecptLength = keyLength;
                    byte[] output;
                    // Input of at most one block is decrypted in one call; longer input is cut
                    // into key-length blocks, for example 256 bytes with a 128-byte key decrypts
                    // at offsets 0 and 128, and the plaintexts are joined.
                    if (inLength <= maxDecptLength) {
                        output = cipher.doFinal(byt, 0, inLength);
                    } else {
                        int offset = 0;
                        int i = 0;
                        int totalSize = inLength;
                        ByteArrayOutputStream bops = new ByteArrayOutputStream();
                        while (totalSize > 0) {
                            // 剩余长度
                            if (totalSize < maxDecptLength/*说明已经只剩下一组数据*/) {
                                inLength = totalSize;
                            } else {/*大于一组数据*/
                                inLength = maxDecptLength;
                            }
                            byte[] cache = cipher.doFinal(byt, offset, inLength);
                            bops.write(cache);
                            i++;
                            offset = i * maxDecptLength;
                            totalSize = totalSize - inLength;
                        }
                        output = bops.toByteArray();
                    }
                    // The plaintext bytes are decoded with the platform default charset.
                    dec = new String(output);
                } catch (Exception e) {
                    AppLogger.logError("SignProtocol", "dec", e.toString());
                    dec = "";
                }

                // Code 1000 covers both undecryptable signs and device mismatch; 2000 is kept for
                // expiry.
                if (TextUtils.isEmpty(dec)) {
                    throw new ApiException(1000, getApplication().getString(R.string.error_sign));
                }

                SignBean signBean = null;
                try {
                    signBean = new Gson().fromJson(dec, SignBean.class);
                } catch (Exception e) {
                    Logger.error("GsonHelper", "", e);
                }

                // The sign is bound to this device: its device_id must equal the stored or newly
                // created UUID, and a missing device_id fails.
                if (signBean == null || !CommonUtils.loadOrCreateUuid().equals(signBean.deviceId)) {
                    throw new ApiException(1000, getApplication().getString(R.string.error_sign));
                }

                long expireTime = signBean.getExpireTime();
                // A result of zero or less (-1 when the date is missing or unparsable) means the
                // sign never expires.
                if (expireTime > 0 && System.currentTimeMillis() > expireTime) {
                    throw new ApiException(2000, getApplication().getString(R.string.error_sign_expired));
                }
                return true;
            }
        }).flatMap((Function<Boolean, SingleSource<BannerAlbumCourse>>) aBoolean -> ApiFactory.createService(AlbumApi.class).getCourseAuthorization())
                .flatMap((Function<BannerAlbumCourse, Single<String>>) albumIdsCourse -> {
                    // 缓存课程专辑id列表
                    if (albumIdsCourse != null && albumIdsCourse.getData() != null && !CommonUtils.isCollectionEmpty(albumIdsCourse.getData().getMenus())) {
                        // A set so that a menu id appearing under several menus is stored once.
                        HashSet<String> set = new HashSet<>();
                        for (BannerAlbumCourse.Data.Menus menus : albumIdsCourse.getData().getMenus()) {
                            for (BannerAlbumCourse.Data.Menus.Children children : menus.getChildren()) {
                                if (!TextUtils.isEmpty(children.getMenuId())) {
                                    set.add(children.getMenuId());
                                }
                            }
                        }

                        // The in-memory cache is always updated, but preferences are written only
                        // when the JSON is non-empty; a response without menus leaves both caches
                        // unchanged.
                        String json = JsonUtils.toJson(set);
                        CourseAlbumUtils.albumIdsCache = json;
                        if (!TextUtils.isEmpty(json)) {
                            SpUtils.getInstance("key_course_album_id_list").preferences.edit().putString("key_course_album_id_list", json).apply();
                        }
                    }

                    // From here on the chain matches loadAlbumList.
                    return UserManager.getInstance().requestToken();
                }).flatMap((Function<String, SingleSource<List<AlbumInfo>>>) token -> {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    return ApiFactory.createService(AlbumApi.class).getAlbumsBatch(token, title, JsonUtils.parseLong(userInfo.babyId), 300, 300);
                })
                .doOnSubscribe(disposable1 -> {
                    // Because this runs at subscription, loading is shown while the sign is still
                    // being decrypted and checked.
                    albumsLiveData.postValue(Resource.loading());
                }).compose(new IoMainTransformer<List<AlbumInfo>>()).subscribe(albumInfoList -> {
                    albumsLiveData.postValue(Resource.success(albumInfoList));
                }, throwable -> {
                    ErrorLoggingViewModel.logError(throwable);
                    albumsLiveData.postValue(Resource.error(""));
                });
        disposables.add(disposable);
    }

    @Keep
    public static class SignBean {
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("expired_time")
        public String expireTime;
        @SerializedName("server_time")
        public long serverTime;

        /**
         * Cache for the parsed expiry; -1 means not parsed yet, and it stays -1 when the string is
         * empty or fails to parse, so each call tries again.
         */
        public long _expireTime = -1;

        public long getExpireTime() {
            if (_expireTime == -1 && !TextUtils.isEmpty(expireTime)) {
                try {
                    // SimpleDateFormat uses the default time zone, so the sign counts as expired
                    // from midnight at the start of the given day on the device clock.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    _expireTime = format.parse(expireTime).getTime();
                } catch (ParseException e) {
                    AppLogger.logError("BannerAlbumViewModel", "getExpireTime()", e.toString());
                }
            }
            return _expireTime;
        }
    }

}
