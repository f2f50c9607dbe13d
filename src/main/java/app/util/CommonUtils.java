package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewStubProxy;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jaltalor.platform.player.audio.entity.Album;
import com.jaltalor.platform.player.audio.entity.Playable;
import com.tencent.mars.xlog.Log;
import com.miroria.wearkid.core.db.entity.RedPointIdInfo;
import com.miroria.wearkid.core.db.entity.RedPointInfo;
import com.miroria.wearkid.core.http.api.entity.AlbumInfo;

import app.history.data.TrackItem;
import app.history.data.UnreadStatus;
import app.taldaro.room.DrawableIds;
import app.context.ContextUtils;
import app.context.JsonUtils;
import app.context.ScreenDensityUtil;
import app.context.SpUtils;
import app.context.TimeUtils;
import app.http.HttpClients;
import app.media.session.AppLogger;
import app.util.function.Converter;
import app.util.trace.TraceEvent;
import app.util.trace.TraceParams;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

import com.heytap.openid.sdk.OpenIDHelper;
import com.vivo.identifier.IdentifierIdClient;
import com.vivo.identifier.IdentifierIdObserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static volatile String uuid;
    public static volatile String deviceId;

    @SuppressLint("StaticFieldLeak")
    public static Context sAppContext;

    public static String getStoragePath(Context context, String child) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getExternalFilesDir("");
            if (file != null) {
                return d.b.a.a.a_2.j(new StringBuilder(file.getAbsolutePath()), File.separator, child);
            }
        }
        return getInternalPath(context, child);
    }

    public static SparseArray<WeakReference<Bitmap>> levelBitmapCache;

    public static int getLevelIconRes(int levelId) {
        switch (levelId) {
            case 1:
                return 2131231034;
            case 2:
                return 2131231036;
            case 3:
                return 2131231037;
            default:
                return 0;
        }
    }

    public static boolean isValidLevel(int levelId) {
        switch (levelId) {
            case 1:
            case 2:
            case 3:
                return true;
            default:
                return false;
        }
    }

    public static String getLevelKey(long levelId) {
        String keyword = levelId + "l_s_poem_level_id";
        String md5LevelId = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            byte[] bytes = messageDigest.digest(keyword.getBytes());
            //16进制表示
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() == 1) {
                    stringBuffer.append("0");
                }
                stringBuffer.append(str);
            }
            md5LevelId = stringBuffer.toString();
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(md5LevelId)) {
            return null;
        }
        return (md5LevelId != null && md5LevelId.length() > 20) ? md5LevelId.substring(0, 20) : md5LevelId;
    }

    public static Bitmap getLevelBadgeBitmap(int level) {
        if (levelBitmapCache == null) {
            levelBitmapCache = new SparseArray<>(4);
        }

        WeakReference<Bitmap> ref = levelBitmapCache.get(level);
        Bitmap bitmap = null;
        if (ref != null) {
            bitmap = ref.get();
        }
        if (bitmap == null) {
            if (level == 2) {
                int resId = DrawableIds.super_scholar_item_level_round_yellow;
                Resources ri = ContextUtils.appContext.getResources();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeResource(ri, resId, options);
            } else if (level == 1) {
                int resId = DrawableIds.super_scholar_item_level_round_blue;
                Resources ri = ContextUtils.appContext.getResources();
                final BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeResource(ri, resId, options);
            }
            levelBitmapCache.put(level, new WeakReference<>(bitmap));
        }
        return bitmap;
    }


    public static String getJsonString(JSONObject jsonObject, String key) throws JSONException {
        JSONArray array = jsonObject.getJSONArray(key);
        logInfo("NluUtil", "onNLUReceived：keyword =" + array);
        String keyword = joinJsonField(array, "origin");
        if (!TextUtils.isEmpty(keyword)) {
            return keyword;
        }
        keyword = joinJsonField(array, "value");
        return keyword;
    }

    public static String getLogDirectory(Context context) {
        String path = getStoragePath(context, "temp");
        if (hasLogFiles(path)) {
            return path;
        } else {
            AppLogger.logWarning("UploadFile", "空日志路径", path);
            path = getInternalPath(context, "temp");
            if (hasLogFiles(path)) {
                return path;
            } else {
                AppLogger.logWarning("UploadFile", "空日志路径", path);
                return "";
            }
        }

    }

    public static NetworkInfo.State getNetworkState(NetworkInfo ni) {
        return null != ni ? ni.getState() : NetworkInfo.State.UNKNOWN;
    }

    public static View inflateView(ViewStubProxy stub) {
        return inflateViewStub(stub, true);
    }

    public static String joinJsonField(JSONArray array, String fieldName) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            Object o = array.opt(i);
            if (o instanceof JSONObject) {
                sb.append(((JSONObject) o).optString(fieldName)).append("，");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public static String getDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }

        deviceId = loadOrCreateUuid();
        return deviceId;
    }

    public static boolean deletePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);

        return deleteRecursively(file);
    }

    public static boolean deleteRecursively(File base) {
        if (!base.exists()) {
            logError("UploadFile", "file == null 或不存在");
            return false;
        }

        File[] child = base.listFiles();
        if (child != null) {
            for (File file : child) {
                if (file != null) {
                    if (file.isDirectory()) {
                        deleteRecursively(file);
                    } else {
                        file.delete();
                    }
                }
            }
        }
        return base.delete();
    }

    public static boolean hasLogFiles(String path) {
        if (TextUtils.isEmpty(path)) {
            logError("UploadFile", "dir no log");
            return false;
        }

        File dir = new File(path, "xlog");
        if (dir.exists() && dir.isDirectory()) {
            String[] files = dir.list();
            return null != files && files.length > 0;
        } else {
            return false;
        }
    }

    public static String randomAlphanumeric(int len) {
        Random r = new Random();
        StringBuffer sb = new StringBuffer();
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        for (int i = 0; i < len; i++) {
            sb.append(str.charAt(r.nextInt(62)));
        }
        return sb.toString();
    }

    public static void sendNoteNumberReduce(int number) {
        Intent intent = new Intent("action_note_number_reduce");
        intent.putExtra("key_note_number", number);
        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
    }

    public static void sendNoteNumberPlus(int number) {
        Intent intent = new Intent("action_note_number_plus");
        intent.putExtra("key_note_number", number);
        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
    }

    public static void sendTotalNoteNumber(int number) {
        Intent intent = new Intent("action_total_note_number");
        intent.putExtra("key_note_number", number);
        LocalBroadcastManager.getInstance(ContextUtils.appContext).sendBroadcast(intent);
    }

    public static SpannableStringBuilder buildColoredSpan(Context context, String white, String blue, String orange, int colorWhite, int colorBlue) {
        String readPage = d.b.a.a.a_2.f(white, blue, orange);
        SpannableStringBuilder builder = new SpannableStringBuilder(readPage);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorWhite)), 0, readPage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan keywordSpan = new ForegroundColorSpan(ContextCompat.getColor(context, colorBlue));
        builder.setSpan(keywordSpan, white.length(), white.length() + blue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static View inflateViewStub(ViewStubProxy stub, boolean invisible) {
        boolean inflated = isViewStubInflated(stub);
        View v;
        if (inflated) {
            v = stub.getRoot();
        } else {
            v = stub.getViewStub().inflate();
            if (invisible) {
                v.setVisibility(View.INVISIBLE);
            }
        }
        return v;
    }

    public static boolean isViewStubInflated(ViewStubProxy stub) {
        return stub.isInflated();
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, text);
        manager.setPrimaryClip(data);
    }

    public static String buildLogZipPath(String logRootDir, String name) {
        return d.b.a.a.a_2.n(logRootDir)
                .append(File.separator).append(TimeUtils.formatNow("yyyy-MM-dd"))
                .append("-").append(name).append(".zip")
                .toString();
    }

    public static void adjustVolume(Context context, boolean raise, boolean dropQuickEvents) {
        if (dropQuickEvents && shouldDropQuickEvent("drop_quick_adjust_volume", 700L)) {
            logInfo("VolumeUtils", "quick adjust volume, drop event");
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (raise) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
    }

    public static void sendEvents(List<TraceParams> events) {
        if (isCollectionEmpty(events)) {
            return;
        }

        for (TraceParams event : events) {
            if (event != null && event.type != 0) {
                int eventCode = event.type;
                Map<String, String> params = event.params;

                TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
                builder.type = 16;
                builder.params(params);
                builder.build().send();
            }
        }
    }

    public static void sendEvent(int eventCode) {
        TraceEvent.TraceEventBuilder builder = newEventBuilder(eventCode);
        builder.params(null);
        builder.build().send();
    }

    public static TraceEvent.TraceEventBuilder newEventBuilder(int eventCode) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
        builder.type = 4;
        return builder;
    }

    public static TraceEvent.TraceEventBuilder newEventWithGroup(int eventCode) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
        builder.type = 64;
        return builder;
    }

    public static void sendEventsWithTag(List<TraceParams> tagEvents) {
        if (isCollectionEmpty(tagEvents)) {
            return;
        }

        for (TraceParams tagEvent : tagEvents) {
            if (tagEvent != null) {
                int eventCode = tagEvent.metaId;
                String tag = tagEvent.name;
                if (eventCode != 0 && !TextUtils.isEmpty(tag)) {
                    Map<String, String> params = tagEvent.params;
                    TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
                    builder.type = 8;
                    builder.curPage = tag;
                    builder.params(params);
                    builder.build().send();
                }
            }
        }
    }

    public static void sendEventWithTag(int eventCode, String tag) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
        builder.type = 32;
        builder.eventName = tag;
        builder.params(null);
        builder.build().send();
    }

    public static void sendEventNow(int eventCode) {
        TraceEvent.TraceEventBuilder builder = new TraceEvent.TraceEventBuilder(eventCode);
        builder.type = 2;
        builder.params(null);
        builder.build().send();
    }

    public static Bitmap fetchBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            logInfo("BitmapUtils", "getBitmapFromNetwork imageRemoteUrl is empty");
            return null;
        }
        byte[] bytes = null;

        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        OkHttpClient client = HttpClients.getDefaultClient();

        try (Response response = client.newCall(request).execute()) {
            if (response.body() != null) {
                bytes = response.body().bytes();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = null;
        if (bytes != null && bytes.length > 0) {
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }

        return bitmap;
    }

    public static Bitmap decodeBase64Image(String data) {
        Bitmap bitmap;
        try {
            // strips a "data:image/png;base64," prefix if present
            byte[] bytes = Base64.decode(data.startsWith("data:image/png;base64") ? data.split(",")[1] : data, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static boolean debugMode;

    public static boolean initialized;

    public static String getOuid(Context context) {

        if (!initialized) {
            throw new RuntimeException("SDK Need Init First!");
        }

        String ouid = "";

        OpenIDHelper helper = OpenIDHelper.Holder.INSTANCE;
        context = context.getApplicationContext();

        synchronized (helper) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot run on MainThread");
            }

            if (helper.openIDService == null) {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");

                if (context.bindService(intent, helper.serviceConnection, Context.BIND_AUTO_CREATE)) {
                    synchronized (helper.lock) {
                        try {
                            helper.lock.wait(3000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (helper.openIDService != null) {
                    try {
                        ouid = helper.getOpenID(context, "OUID");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }

            } else {
                try {
                    ouid = helper.getOpenID(context, "OUID");
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

        }
        return ouid;
    }

    public static boolean isCollectionEmpty(Collection resList) {
        return resList == null || resList.size() <= 0;
    }

    public static boolean isVoiceSearchInit() {
        try {
            Method initMethod = getVoiceSearchActivity().getDeclaredMethod("isInit");
            initMethod.setAccessible(true);
            return (Boolean) initMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            logError("StartOSUtil", "isOSInit 异常");
            return false;
        }
    }

    public static void startVoiceSearch(Activity context) {
        try {
            Method startMethod = getVoiceSearchActivity().getDeclaredMethod("start", Context.class);
            startMethod.setAccessible(true);
            startMethod.invoke(null, context);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.logError("StartOSUtil", "跳转语音搜索页异常");
        }
    }

    public static Class<?> getVoiceSearchActivity() throws ClassNotFoundException {
        return Class.forName("com.miroria.wearkid.ui.voice_search.VoiceSearchActivity");
    }

    public static String loadOrCreateUuid() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }

        SpUtils sp = SpUtils.getInstance("uuid");
        uuid = sp.prefs.getString("uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            String id = Settings.Secure.getString(ContextUtils.appContext.getContentResolver(), "android_id");
            if (!TextUtils.isEmpty(id)) {
                boolean idOk = false;
                if (id != null) {
                    // an id made of one repeated character (ignoring separators) is rejected
                    boolean skipChar = true;
                    if (id.length() >= 12) {
                        char char0 = '\u0000';
                        char[] charArray = id.toCharArray();
                        for (char aChar : charArray) {
                            if (aChar != '-' && aChar != '_' && aChar != ' ') {
                                skipChar = false;
                                if (char0 == 0) {
                                    char0 = aChar;
                                } else if (char0 != aChar) {
                                    idOk = true;
                                    break;
                                }
                            }
                        }
                        if (skipChar) {
                            idOk = false;
                        }
                    }
                }

                idOk = idOk
                        && !"9774d56d682e549c".equals(id)
                        && !"a5f5faddde9e9f02".equals(id)
                        && !"8e17f7422b35fbea".equals(id)
                        && !"780e2c5023c135b5".equals(id);
                uuid = UUID.randomUUID().toString();
                if (idOk) {
                    try {
                        uuid = UUID.fromString(id).toString();
                    } catch (Exception e) {
                        try {
                            uuid = UUID.nameUUIDFromBytes(id.getBytes("UTF-8")).toString();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            } else {
                uuid = UUID.randomUUID().toString();
            }

            logInfo("XTCDeviceUtils", d.b.a.a.a_2.e("create UUId: ", uuid), id);
            SpUtils uuidSp = SpUtils.getInstance("uuid");
            String value = uuid;
            d.b.a.a.a_2.t(uuidSp.prefs, "uuid", value);
        }
        return uuid;
    }

    public static int getPortFromAddress(String text) {
        String[] parts = null;
        if (text.contains(":")) {
            String[] split = text.split(":");
            if (split.length >= 2) {
                parts = split;
            }
        }
        if (parts == null) {
            return 0;
        }
        return JsonUtils.parseInt(parts[0]);
    }

    public static boolean zipDirectory(String rawDir, String dstZipFile) {
        ZipOutputStream output = null;
        try {
            File zipFile = new File(dstZipFile);
            File rawFile = new File(rawDir);
            output = new ZipOutputStream(new FileOutputStream(zipFile));
            if (rawFile.isFile()) {
                return addToZip(output, rawFile, "");
            } else {
                File[] child = rawFile.listFiles();
                if (child == null) {
                    logError("ZipUtil", dstZipFile, "child is empty");
                    return false;
                }

                for (File file : child) {
                    if (file != null && file.getName().contains("mmap")) {
                        Log.d("ZipUtil", joinArgs(new Object[]{"压缩日志，不打包.mmap文件"}));
                    } else {
                        addToZip(output, file, "");
                    }
                }
                return true;
            }
        } catch (IOException e) {
            Log.printErrStackTrace("ZipUtil", e, null, null);
        } finally {
            closeQuietly(output);
        }

        return false;
    }

    public static boolean addToZip(ZipOutputStream zos, File file, String baseDir) throws IOException {
        FileInputStream fis = null;
        try {
            if (null == file) {
                return false;
            }
            if (file.isDirectory()) {
                File[] child = file.listFiles();
                if (child != null) {
                    for (File f : child) {
                        addToZip(zos, f, baseDir + file.getName() + "/");
                    }
                } else {
                    logError("ZipUtil", "压缩目录 is empty");
                    return false;
                }
            } else {
                byte[] buf = new byte[4096];
                fis = new FileInputStream(file);
                zos.putNextEntry(new ZipEntry(baseDir + file.getName()));
                int len;
                while ((len = fis.read(buf)) != -1) {
                    zos.write(buf, 0, len);
                }
                zos.closeEntry();

            }

            return true;
        } finally {
            closeQuietly(fis);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (null == closeable) {
            return;
        }

        try {
            if (closeable instanceof ZipOutputStream) {
                ((ZipOutputStream) closeable).finish();
            }
            closeable.close();
        } catch (IOException e) {
            Log.printErrStackTrace("ZipUtil", e, null, null);
        }
    }

    /**
     * XORs every readable segment of the cursor's buffer with the repeating key.
     */
    public static void xorBuffer(Buffer.UnsafeCursor buffer, byte[] key) {
        int xorPos = 0;
        final int size = key.length;
        long offset;
        do {
            byte[] data = buffer.data;
            int end = buffer.end;
            for (int i = buffer.start; i < end; i++) {
                xorPos %= size;
                data[i] ^= key[xorPos];
                xorPos++;
            }
            offset = buffer.offset;
            if (offset == buffer.buffer.size()) {
                throw new IllegalStateException();
            }
        } while ((offset == -1L ? buffer.seek(0L) : buffer.seek(offset + (buffer.end - buffer.start))) != -1);
    }

    public static List<Playable> toPlayables(List<TrackItem> trackItems, AlbumInfo albumInfo) {
        ArrayList<Playable> playables = new ArrayList<>();
        for (TrackItem item : trackItems) {
            if (null == albumInfo) {
                continue;
            }
            final Playable playable = new Playable();
            playable.setId(String.valueOf(item.getTrack_id()));
            playable.setIsLimitFree(albumInfo.getIs_limit_free());
            playable.setUrl(String.valueOf(item.getTrack_id()));
            playable.setTitle(item.getTitle());
            playable.setDuration(item.getDuration());
            playable.setPayType(albumInfo.getPay_type());
            boolean free = item.getIs_free() == 1;
            switch (albumInfo.getPay_type()) {
                default:
                    playable.setType(209714);
                    break;
                case 1:
                    playable.setType(free ? 209715 : 209716);
                    break;
                case 2:
                    playable.setType(free ? 209715 : 209717);
                    break;
                case 3:
                    playable.setType(free ? 209715 : 209720);
                    break;
                case 100:
                    playable.setType(free ? 209715 : 209718);
                    break;
                case 200:
                    playable.setType(free ? 209715 : 209719);
                    break;
            }
            Album album = new Album(String.valueOf(item.getAlbum_id()), albumInfo.getTitle(), albumInfo.getSource_id());
            album.setPageSourceInfo(albumInfo.getPageSourceInfo());
            playable.setAlbum(album);
            playables.add(playable);
        }
        return playables;
    }

    /**
     * concat a string with multiple Objects
     * 连接对象数组为字符串
     *
     * @param msg Objects
     * @return concated string
     */
    public static String joinArgs(Object[] msg) {
        if (msg == null || msg.length == 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(32);
            for (Object o : msg) {
                if (o != null) {
                    sb.append(o.toString());
                    sb.append(" ");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }
    }

    public static void logInfo(String tag, Object... msg) {
        Log.i(tag, joinArgs(msg));
    }

    public static void logError(String tag, Object... msg) {
        Log.e(tag, joinArgs(msg));
    }

    public static void log(String tag, Object... msg) {
        Log.i(tag, joinArgs(msg));
    }

    public static void printLog(String tag, Object... msg) {
        Log.i(tag, joinArgs(msg));
    }

    public static void printMsg(String tag, Object... msg) {
        Log.i(tag, joinArgs(msg));
    }

    public static void logDebug(String tag, Object... msg) {
        Log.d(tag, joinArgs(msg));
    }

    public static void logWarn(String tag, Object... msg) {
        Log.w(tag, joinArgs(msg));
    }

    public static void logE(String tag, Object... msg) {
        Log.e(tag, joinArgs(msg));
    }

    public static void printError(String tag, Object... msg) {
        Log.e(tag, joinArgs(msg));
    }

    public static String formatCount(long count) {
        int subscript = 0;
        if (count >= 10000000L) {
            subscript = 5;
        } else if (count >= 1000000L) {
            subscript = 4;
        } else if (count >= 100000L) {
            subscript = 3;
        } else if (count >= 10000L) {
            subscript = 2;
        }

        String countStr = String.valueOf(count);
        if (subscript != 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < subscript; i++) {
                char c = countStr.charAt(i);
                if (i == subscript - 1) {
                    if (c != '0') {
                        sb.append(".");
                        sb.append(c);
                    }
                    sb.append("w+");
                } else {
                    sb.append(c);
                }
            }
            countStr = sb.toString();
        }
        return countStr;
    }

    public static String getUrlWithQuery(HttpUrl url) {
        String baseUrl = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? baseUrl + '?' + query : baseUrl;
    }

    public static String hmacSha1Md5Sign(String accessSecret, Map<String, String> params) {
        String queryString = buildQueryString(params, false);
        String enBase64 = Base64.encodeToString(queryString.getBytes(), Base64.NO_WRAP);
        byte[] bytes;

        byte[] key = accessSecret.getBytes();
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(secretKey);
            bytes = mac.doFinal(enBase64.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            bytes = null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            bytes = null;
        }
        // hex string of the MD5 digest of the HMAC
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] digest = md5.digest();
            StringBuilder builder = new StringBuilder();
            if (digest != null) {
                for (int i = 0; i < digest.length; i++) {
                    int j = digest[i] & 0xFF;
                    String hex = Integer.toHexString(j);
                    if (hex.length() == 1) {
                        builder.append('0');
                    }
                    builder.append(hex);
                }
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new NullPointerException();
        }
    }

    public static String buildQueryString(Map<String, String> queryParams, boolean urlEncode) {
        StringBuilder queryString = new StringBuilder();
        Set<String> keys = queryParams.keySet();
        for (String key : keys) {
            String value = queryParams.get(key);
            if (urlEncode) {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            d.b.a.a.a_2.A(queryString, key, "=", value, "&");
        }
        if (queryString.length() > 0) {
            queryString.setLength(queryString.length() - 1);
        }
        return queryString.toString();
    }

    public static String encryptAes(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("YOUR_AES_KEY_HEX".getBytes(), "AES"),
                    new IvParameterSpec("0392039203920300".getBytes()));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.DEFAULT);
        } catch (AssertionError | Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isSpaceLow(long size) {
        // 104857600 bytes = 100 MB
        return getAvailableBytes(Environment.getExternalStorageDirectory()) - size < 104857600L;
    }

    public static long getAvailableBytes(File file) {
        long blockSize;
        int availableBlocks;
        try {
            StatFs statFs = new StatFs(file.getPath());
            blockSize = statFs.getBlockSize();
            availableBlocks = statFs.getAvailableBlocks();
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return blockSize * availableBlocks;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * ContextUtils.appContext.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Smallest power of two that is not less than the value.
     */
    public static int roundToPowerOfTwo(int value) {
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    public static String getCloseCodeError(int code) {
        if (code >= 1000 && code < 5000) {
            if (code >= 1004 && code <= 1006 || code >= 1012 && code <= 2999) {
                return "Code " + code + " is reserved and may not be used.";
            }
            return null;
        }
        return d.b.a.a.a_2.E("Code must be in range [1000,5000): ", code);
    }

    public static void throwIfFatal(Throwable error) {
        if (error instanceof VirtualMachineError) {
            throw (VirtualMachineError) error;
        }
        if (error instanceof ThreadDeath) {
            throw (ThreadDeath) error;
        }
        if (error instanceof LinkageError) {
            throw (LinkageError) error;
        }
    }

    /**
     * Adds n to the counter unless it is already Long.MAX_VALUE; returns the previous value.
     */
    public static long addRequested(AtomicLong requested, long n) {
        long current;
        do {
            current = requested.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
        } while (!requested.compareAndSet(current, addCap(current, n)));
        return current;
    }

    /**
     * Adds two values, capping at Long.MAX_VALUE on overflow.
     */
    public static long addCap(long a, long b) {
        long sum = a + b;
        return sum < 0L ? Long.MAX_VALUE : sum;
    }

    public static boolean isSpecialScreen() {
        return !ScreenDensityUtil.targetInfo.isPortrait && ScreenDensityUtil.targetInfo.widthPx == 960 && ScreenDensityUtil.targetInfo.heightPx == 240;
    }

    public static <In, Out> List<Out> partitionList(Converter<List<In>, Out> converter, List<In> inputList, int partitionSize) {
        ArrayList<Out> outList = new ArrayList<>();
        if (inputList != null && converter != null) {
            List<In> tempList = new ArrayList<>(partitionSize);
            int size = inputList.size();
            for (int i = 0; i < size; i++) {
                In in = inputList.get(i);
                tempList.add(in);
                if ((i + 1) % partitionSize == 0) {
                    Out out = converter.convert(tempList);
                    outList.add(out);
                    if (i != (size - 1)) {
                        tempList = new ArrayList<>(partitionSize);
                    }
                }
            }
            if (size % partitionSize != 0) {
                outList.add(converter.convert(tempList));
            }
        }
        return outList;
    }

    /**
     * Converts each element in order; a null list gives an empty list.
     */
    public static <In, Out> ArrayList<Out> convertList(app.download.convert.Converter<In, Out> converter, List<In> inputList) {
        ArrayList<Out> outList = new ArrayList<>();
        if (inputList != null) {
            for (In in : inputList) {
                outList.add(converter.convert(in));
            }
        }
        return outList;
    }

    public static <T> void forEach(List<T> list, app.download.callback.Consumer<T> consumer) {
        for (T t : list) {
            consumer.accept(t);
        }
    }

    /**
     * Columns of an album grid: 2 in portrait, 4 in landscape, 6 in landscape on a special screen.
     */
    public static int getGridSpanCount() {
        return ContextUtils.isLandscape() ? (isSpecialScreen() ? 6 : 4) : 2;
    }

    /**
     * Lower-case hex MD5 of the file's bytes, or null when the file cannot be read.
     */
    public static String getFileMd5(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md5.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : md5.digest()) {
                builder.append(String.format("%02x", b & 0xFF));
            }
            return builder.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isFoldScreen() {
        return ScreenDensityUtil.targetInfo.isPortrait && ((float) ScreenDensityUtil.targetInfo.heightDp) / ((float) ScreenDensityUtil.targetInfo.widthDp) <= 1.35;
    }

    public static boolean isNarrowScreen() {
        return !ScreenDensityUtil.targetInfo.isPortrait && ((float) ScreenDensityUtil.targetInfo.widthDp) / ScreenDensityUtil.targetInfo.heightDp <= 1.35;
    }

    public static String getOaid(Context applicationCtx) {
        IdentifierIdClient client = IdentifierIdClient.getInstance(applicationCtx);
        String oaid = null;
        if (IdentifierIdClient.isSupported) {
            oaid = IdentifierIdClient.oaid;
            if (oaid == null) {
                client.queryId(0, null);
                if (IdentifierIdClient.oaidObserver == null) {
                    Context context = IdentifierIdClient.context;
                    IdentifierIdClient.oaidObserver = new IdentifierIdObserver(IdentifierIdClient.instance, 0, null);
                    context.getContentResolver()
                            .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                    true, IdentifierIdClient.oaidObserver);
                }
                oaid = IdentifierIdClient.oaid;
            }
        }
        return oaid;
    }

    public static <T extends UnreadStatus> void markRedPoints(List<T> sourceList, RedPointInfo redPointInfo) {
        if (redPointInfo != null && !CommonUtils.isCollectionEmpty(redPointInfo.redPointIds)) {
            List<RedPointIdInfo> redPointIds = redPointInfo.redPointIds;
            LongSparseArray<RedPointIdInfo> redMap = new LongSparseArray<>(redPointIds.size());
            for (RedPointIdInfo redPointId : redPointIds) {
                redMap.put(redPointId.value, redPointId);
            }

            for (T t : sourceList) {
                RedPointIdInfo redPointIdInfo = redMap.get(t.getId());
                if (redPointIdInfo != null) {
                    t.setHasNew(true);
                }
            }
        }
    }

    public static boolean shouldDropQuickEvent(String keyForSp, long timeoutMillis) {
        long now = System.currentTimeMillis();
        long quickTime = SpUtils.getInstance(keyForSp).prefs.getLong("quick_time", 0);
        if (now - quickTime < timeoutMillis) {
            return true;
        }

        d.b.a.a.a_2.s(SpUtils.getInstance(keyForSp).prefs, "quick_time", now);
        return false;
    }

    public static boolean hasRequestBody(String method) {
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    public static boolean isBodyMethod(String method) {
        return method.equals("POST") || method.equals("PATCH") || method.equals("PUT") || method.equals("DELETE") || method.equals("MOVE");
    }

    public static boolean isImageUrl(String imgUrl) {
        return (imgUrl.startsWith("http") || imgUrl.startsWith("https")) && (imgUrl.endsWith(".png") || imgUrl.endsWith(".jpg") || imgUrl.endsWith(".webp"));
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null != info) {
                if (ConnectivityManager.TYPE_MOBILE == info
                        .getType()) {
                    NetworkInfo mmsInfo = cm
                            .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    return getNetworkState(mmsInfo) == NetworkInfo.State.CONNECTED
                            && info.isAvailable();
                } else if (ConnectivityManager.TYPE_WIFI == info
                        .getType()) {
                    NetworkInfo wifiInfo = cm
                            .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    return getNetworkState(wifiInfo) == NetworkInfo.State.CONNECTED
                            && info.isAvailable();
                } else if (ConnectivityManager.TYPE_VPN == info
                        .getType()
                        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    NetworkInfo vpnInfo = cm
                            .getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    return getNetworkState(vpnInfo) == NetworkInfo.State.CONNECTED
                            && info.isAvailable();
                } else if (ConnectivityManager.TYPE_BLUETOOTH == info
                        .getType() || 16 == info
                        .getType()) {
                    NetworkInfo blueInfo = cm
                            .getNetworkInfo(info.getType());
                    return getNetworkState(blueInfo) == NetworkInfo.State.CONNECTED
                            && info.isAvailable();
                }
            }
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = null;
        int myPid = android.os.Process.myPid();

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
            processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        return packageName.equals(processName);
    }

    public static String getInternalPath(Context context, String child) {
        File file = context.getFilesDir();
        if (file == null) {
            return null;
        } else {
            String str = file.getAbsolutePath();
            return child != null ? d.b.a.a.a_2.j(d.b.a.a.a_2.n(str), File.separator, child) : str;
        }
    }

    /**
     * 是否可调试
     *
     * @return 返回true为可调试
     */
    public static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo() != null)
                && ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }
}
