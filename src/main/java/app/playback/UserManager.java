/*
 * Holds the current user, kept as one row in the user_info table and cached in the userInfo field,
 * along with the network flows built around it. Reads go through getCachedUserInfo or getUserInfo,
 * which fill the cache from queryUserInfo; getUserInfo also inserts a placeholder row when none
 * exists. requestToken supplies an access token, either reusing a stored unexpired one or fetching
 * a temporary or refreshed token, and getVipStatus builds on it. isLoggedIn means the cached row
 * has a non-empty uid. Login data is merged into the cached row, logout calls the server and then
 * clearUserData, and the results are posted to static LiveData fields.
 */
package app.playback;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import com.miroria.wearkid.core.db.WearDB;
import com.miroria.wearkid.core.db.entity.UserInfo;
import com.miroria.wearkid.core.http.api.entity.Resource;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrack;
import com.miroria.wearkid.core.http.api.entity.ordertrack.OrderTrackNone;

import app.analytics.page.PageTracker;
import app.context.JsonUtils;
import app.context.SpUtils;
import app.db.dao.ClearTokenTask;
import app.db.dao.UserInfoDaoImpl;
import app.db.dao.UserInfoQuery;
import app.history.data.ApiResponse;
import app.history.data.LoginInfo;
import app.history.data.VipInfo;
import app.http.ApiFactory;
import app.media.session.AppLogger;
import app.remote.service.LoginApi;
import app.remote.service.UserApi;
import app.util.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public class UserManager {
    /**
     * Lazily created singleton; volatile lets the double-checked locking in getInstance publish a
     * fully constructed object.
     */
    public static volatile UserManager INSTANCE;
    /**
     * Static and shared: getVipStatus posts success(false) when logged out, success with the flag
     * after a fetch, or error("") on failure, and returns this same object each time.
     */
    public static androidx.lifecycle.MutableLiveData<Resource<Boolean>> vipLiveData = new androidx.lifecycle.MutableLiveData<>();
    /**
     * Posted with success(true) after mergeLoginUser has written the merged user.
     */
    public static androidx.lifecycle.MutableLiveData<Resource<Boolean>> mergeLoginLiveData = new androidx.lifecycle.MutableLiveData<>();
    public static volatile Boolean extraLoginFlag = null;
    /**
     * Cached user row, null until first read; it is also written from an io thread in
     * mergeLoginUser, and volatile makes that write visible to other threads.
     */
    public volatile UserInfo userInfo;
    /**
     * Set only by getVipStatus from the server result; isVip() reads the cached row's flag, not
     * this field.
     */
    public boolean isVip;
    /**
     * -1 means not loaded yet; getLastLoginTime reads the preference once and then keeps the
     * value, so later changes to the preference are not seen by this instance.
     */
    public long lastLoginTime = -1;
    /**
     * customerIsbn and customerSn are added to the device info JSON only when non-empty.
     */
    public static String customerIsbn;
    public static String customerSn;
    /**
     * Set when the user agrees to the user agreement.
     */
    public static boolean agreedUserAgreement;

    /**
     * Runs ClearTokenTask on an io thread, maps its result through ReloadMapper and passes it to
     * ResourceSuccessConsumer on the main thread; errors go to Functions.ON_ERROR_MISSING.
     */
    public static void clearUserData(UserManager userBusiness) {
        UserInfoDaoImpl dao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
        io.reactivex.Single.fromCallable(new ClearTokenTask(dao))
                .map(new ReloadMapper(userBusiness))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ResourceSuccessConsumer(userBusiness), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
    }

    /**
     * Double-checked locking: the first check skips the lock once INSTANCE is set, and the second
     * check inside the lock stops two threads from both creating an instance.
     */
    public static UserManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UserManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 创建本地的临时用户，如果本地用户已经存在，则不处理
     */
    public boolean createUserIfAbsent(boolean init) {
        // Counts the rows in user_info; when at least one exists nothing is written and true is
        // returned. Otherwise it inserts a row with the fixed birthday (and age group 14 when init
        // is true), reloads the cache from the table and returns whether the insert's row id is
        // positive.
        synchronized (this) {
            boolean result;
            UserInfoDaoImpl dao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from user_info", 0);
            // The query must not run inside a suspending transaction, and the cursor and acquired
            // query are released in finally even if reading throws.
            dao.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(dao.database, query, false, null);
            int count;
            try {
                // An empty cursor counts as zero rows.
                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
            if (count > 0) {
                result = true;
            } else {
                UserInfo user = new UserInfo();
                if (init) {
                    user.ageGroupId = String.valueOf(14);
                }
                user.birthdayTime = "2019-01-01";
                long ret = ((UserInfoDaoImpl) WearDB.getInstance().getHistoryDao()).insert(user);
                CommonUtils.logInfo("UserBusiness", "insert: ", ret);
                userInfo = queryUserInfo();
                result = ret > 0;
            }
            return result;
        }
    }

    /**
     * 获取本地保存的上次登录时间，没有保存时返回空字符串
     */
    public String getLastLoginTime() {
        // Lazy load from the last_login_time preferences; a missing key gives 0, which the next
        // check turns into an empty string.
        if (lastLoginTime == -1) {
            lastLoginTime = SpUtils.getInstance("last_login_time").prefs.getLong("last_login_time", 0L);
        }
        if (lastLoginTime <= 0) {
            return "";
        }
        // Formats the epoch-millisecond value as year-month-day and 24-hour time in the device's
        // default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(lastLoginTime));
    }

    /**
     * Synchronized read of the cache. A cached row gets the default babyId if its own is empty. A
     * row freshly loaded by queryUserInfo is returned without that default, and the result stays
     * null when the table is empty; getUserInfo is the variant that inserts a placeholder instead.
     */
    public final synchronized UserInfo getCachedUserInfo() {
        if (userInfo != null) {
            if (TextUtils.isEmpty(userInfo.babyId)) {
                userInfo.babyId = "1327000001";
            }
            return userInfo;
        }
        userInfo = queryUserInfo();
        return userInfo;
    }

    /**
     * A null uid becomes an empty string, the same value isLoggedIn treats as logged out.
     */
    public String getUid() {
        UserInfo userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        }
        String uid = userInfo.uid;
        if (uid == null) {
            uid = "";
        }
        return uid;
    }

    /**
     * Returns null when logged out; otherwise returns the uid parsed by JsonUtils.parseLong, read
     * through the singleton rather than through this instance.
     */
    public Long getUidAsLong() {
        if (isLoggedIn()) {
            return JsonUtils.parseLong(getInstance().getUserInfo().uid);
        } else {
            return null;
        }
    }

    /**
     * Never returns null and is not synchronized. With no cached or stored row, it builds one with
     * _id 1, age group 14 and the fixed birthday, inserts it and caches it. The default babyId is
     * applied to a loaded or new row, but not to a row already in the cache.
     */
    public UserInfo getUserInfo() {
        if (userInfo != null) {
            return userInfo;
        }

        UserInfo local = queryUserInfo();

        if (local == null) {
            local = new UserInfo();
            local._id = 1;
            local.ageGroupId = String.valueOf(14);
            local.birthdayTime = "2019-01-01";
            ((UserInfoDaoImpl) WearDB.getInstance().getHistoryDao()).insert(local);
            CommonUtils.logError("UserBusiness", "getUserInfo null add temp");
        }

        if (TextUtils.isEmpty(local.babyId)) {
            local.babyId = "1327000001";
        }

        userInfo = local;
        return userInfo;
    }

    /**
     * Room LiveData over the first user_info row: the invalidation tracker runs UserInfoQuery
     * again whenever the user_info table changes, and false means the query runs outside a
     * transaction.
     */
    public LiveData<UserInfo> observeUserInfo() {
        UserInfoDaoImpl historyDao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_info limit 1", 0);
        InvalidationTracker tracker = historyDao.database.getInvalidationTracker();
        String[] tableNames = {"user_info"};
        UserInfoQuery callable = new UserInfoQuery(historyDao, query);
        return tracker.createLiveData(tableNames, false, callable);
    }

    /**
     * Reads the flag in the cached row, which reflects the stored value or the one getVipStatus
     * last copied onto it; a logged-out user is never VIP.
     */
    public boolean isVip() {
        if (!isLoggedIn()) {
            return false;
        }
        UserInfo userModel = getCachedUserInfo();
        if (userModel != null) {
            return userModel.isVip;
        }
        return false;
    }

    public boolean isLoggedIn() {
        UserInfo userInfo = getCachedUserInfo();
        if (userInfo == null) {
            return false;
        }
        return !TextUtils.isEmpty(userInfo.uid);
    }

    /**
     * Without login, posts success(false) and makes no request. Otherwise it fetches a token and
     * then the parent info. On the io thread, the VIP flag and expiry time are copied onto the
     * cached user, but they are not saved to the table here. On the main thread, the isVip field
     * is set and success is posted, or error("") on any failure. The LiveData is returned before
     * the result arrives.
     */
    public LiveData<Resource<Boolean>> getVipStatus() {
        if (!isLoggedIn()) {
            vipLiveData.postValue(Resource.success(false));
            return vipLiveData;
        }

        getInstance()
                .requestToken()
                .flatMap(new io.reactivex.functions.Function<String, io.reactivex.Single<VipInfo>>() {
                    @Override
                    public io.reactivex.Single<VipInfo> apply(String token) {
                        return ApiFactory.createService(UserApi.class)
                                .getParentInfo(token);
                    }
                }).flatMap(new io.reactivex.functions.Function<VipInfo, io.reactivex.Single<VipInfo>>() {
            @Override
            public io.reactivex.Single<VipInfo> apply(VipInfo vip) {
                UserInfo userInfo = getCachedUserInfo();
                if (userInfo != null) {
                    // Any non-zero vip_type counts as VIP: 0 gives false, and 1 or 2 give true.
                    userInfo.isVip = vip.getVip_type() != 0;
                    userInfo.expiryTime = vip.getExpiry_time();
                }
                return io.reactivex.Single.just(vip);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<VipInfo>() {
                    @Override
                    public void accept(VipInfo vip) {
                        // The field and the cached row's flag come from the same vip_type, but
                        // they are set on different threads.
                        isVip = vip.getVip_type() != 0;
                        vipLiveData.postValue(Resource.success(isVip));
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CommonUtils.logInfo("UserBusiness", "accept: ", throwable);
                        vipLiveData.postValue(Resource.error(""));
                    }
                });
        return vipLiveData;
    }

    /**
     * Returns at once when logged out. Otherwise it calls the server logout with the device id,
     * the source type, the token JSON and the uuid from CommonUtils.loadOrCreateUuid.
     * clearUserData runs on the main thread after either success or failure, so a failed call
     * still clears local data.
     */
    public void logout(int sourceType) {
        if (!isLoggedIn()) {
            CommonUtils.logInfo("UserBusiness", "logout: No login");
            return;
        }
        CommonUtils.logInfo("UserBusiness", "logout");

        io.reactivex.Single<ApiResponse> apiResponseObservable = null;
        if (!isLoggedIn()) {
            CommonUtils.logError("UserBusiness", "logout but is not login");
        } else {
            apiResponseObservable = ApiFactory
                    .createService(LoginApi.class)
                    .logoutUnionLogin(CommonUtils.getDeviceId(), sourceType, buildTokenJson(getUserInfo()), true, CommonUtils.loadOrCreateUuid())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
        if (apiResponseObservable == null) {
            return;
        }
        apiResponseObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        CommonUtils.logInfo("UserBusiness", "logout success", Thread.currentThread().getName());
                        clearUserData(UserManager.this);
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CommonUtils.logInfo("UserBusiness", "logout", throwable.getMessage());
                        clearUserData(UserManager.this);
                    }
                });
    }

    /**
     * Copies login data onto the user returned by getUserInfo. The birthday falls back to the
     * fixed default when empty; baby_info, when present, overrides the birthday and also sets the
     * baby id, gender and age group.
     */
    public void mergeLoginUser(final LoginInfo loginInfo) {
        AppLogger.debug("UserBusiness", "mergeLoginUser");
        final UserInfo user = getUserInfo();
        LoginInfo.BabyInfo babyInfo;
        if (TextUtils.isEmpty(loginInfo.getBirthday())) {
            user.birthdayTime = "2019-01-01";
        } else {
            user.birthdayTime = loginInfo.getBirthday();
        }
        babyInfo = loginInfo.getBaby_info();
        if (babyInfo != null) {
            user.birthdayTime = babyInfo.getBirthday();
            user.babyId = babyInfo.getBaby_id();
            user.sex = babyInfo.getGender();
            user.ageGroupId = babyInfo.getAge_group();
        }

        user.userName = loginInfo.getNick_name();
        user.token = loginInfo.getAccess_token();
        // Seconds, not milliseconds: requestToken compares expires + tokenCreateTime with the
        // current time in seconds; for example, a token created at 1000 with expires 7200 counts
        // as valid until 8200.
        user.tokenCreateTime = System.currentTimeMillis() / 1000;
        user.refreshToken = loginInfo.getRefresh_token();
        user.uid = loginInfo.getUid();
        user.expires = loginInfo.getExpires_in();
        user.cookie = loginInfo.getCookie();
        user.cookieCreateTime = System.currentTimeMillis() / 1000;
        user.babyIcon = loginInfo.getLogo_pic();

        // The cache field is replaced and the row updated on an io thread. Then, on the main
        // thread, mergeLoginLiveData is posted, the login info upload is subscribed without
        // handlers (detail off, OrderTrackNone), and the page tracker is cleared. The update count
        // is not checked.
        io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Integer> emitter) {
                userInfo = user;
                int ret = ((UserInfoDaoImpl) WearDB.getInstance().getHistoryDao())
                        .update(user);
                emitter.onNext(ret);
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                    @Override
                    public void accept(Integer s) {
                        mergeLoginLiveData.postValue(Resource.success(true));
                        UserInfo user = getUserInfo();
                        if (user != null) {
                            ApiFactory.createService(LoginApi.class)
                                    .uploadUnionLoginInfo(CommonUtils.getDeviceId(), true, buildDeviceInfoJson(getInstance().getLastLoginTime(), new OrderTrackNone(), false), buildTokenJson(user), CommonUtils.loadOrCreateUuid())
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .subscribe();
                        }
                        PageTracker.getInstance().clear();
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        CommonUtils.logError("UserBusiness", "mergeLoginUser", throwable.getMessage());
                    }
                }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    /**
     * Serializes uid, both tokens and the cookie; an exception while putting values yields an
     * empty string instead. On Android, JSONObject.put with a null value removes the key, so a
     * missing field is simply left out.
     */
    public static String buildTokenJson(UserInfo userInfo) {
        JSONObject tokenInfo = new JSONObject();
        try {
            tokenInfo.put("uid", userInfo.uid);
            tokenInfo.put("access_token", userInfo.token);
            tokenInfo.put("refresh_token", userInfo.refreshToken);
            tokenInfo.put("cookie", userInfo.cookie);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return tokenInfo.toString();
    }

    /**
     * Device name and login time are always included. device_extra_info is added only for a
     * non-null orderTrack whose type is not 3, so a null track or one of type 3 leaves it out.
     * login_extra_info holds the page tracker's JSON when detail is true. Any exception returns an
     * empty string.
     */
    public static String buildDeviceInfoJson(String loginTime, OrderTrack orderTrack, boolean detail) {
        boolean isFirstLogin = true;
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put("device_name", Build.MODEL);
            deviceInfo.put("login_time", loginTime);
            if (orderTrack != null && orderTrack.getType() != 3) {
                isFirstLogin = false;
            }
            if (!isFirstLogin) {
                deviceInfo.put("device_extra_info", JsonUtils.toJson(orderTrack));
            }
            if (detail) {
                deviceInfo.put("login_extra_info", PageTracker.getInstance().toJSONObject());
            }
            if (!TextUtils.isEmpty(customerIsbn)) {
                deviceInfo.put("customer_isbn", customerIsbn);
            }
            if (!TextUtils.isEmpty(customerSn)) {
                deviceInfo.put("customer_sn", customerSn);
            }
            CommonUtils.logError("UserBusiness", "DeviceInfoExtra" + deviceInfo.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return deviceInfo.toString();
    }

    /**
     * The device_info of a login or pay QR code: the last login time, the order source and the
     * pages visited on the way there.
     */
    public String getDeviceInfo(OrderTrack orderTrack) {
        return buildDeviceInfoJson(getLastLoginTime(), orderTrack, true);
    }

    /**
     * The pay_info of an album pay QR code: the order type, the album's source id, the album id
     * and the product type (1 for paid albums, 2 for the others). Returns "" if building fails.
     */
    public static String buildPayInfoJson(int orderType, String sourceId, long albumId, int productType) {
        JSONObject payInfo = new JSONObject();
        try {
            payInfo.put("order_type", orderType);
            payInfo.put("source_id", sourceId);
            payInfo.put("album_id", albumId);
            payInfo.put("product_type", productType);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return payInfo.toString();
    }

    /**
     * 读取本地保存的用户信息，没有时返回null
     */
    public final UserInfo queryUserInfo() {
        // Every column index is resolved before the cursor moves, so a missing column throws even
        // for an empty table; an empty table returns null.
        UserInfoDaoImpl dao = (UserInfoDaoImpl) WearDB.getInstance().getHistoryDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_info limit 1", 0);
        dao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        UserInfo info;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            int sexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sex");
            int birthdayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "birthday_time");
            int ageGroupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age_group_id");
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int babyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby_id");
            int babyIconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baby_icon");
            int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "access_token");
            int tokenCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token_create_time");
            int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refresh_token");
            int expiresIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expires_in");
            int cookieIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie");
            int cookieCreateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cookie_create_time");
            int isVipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_vip");
            int expiryTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "expiry_time");
            int ageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            if (cursor.moveToFirst()) {
                info = new UserInfo();
                info._id = cursor.getInt(idIndex);
                info.userName = cursor.getString(userNameIndex);
                info.sex = cursor.getInt(sexIndex);
                info.birthdayTime = cursor.getString(birthdayTimeIndex);
                info.ageGroupId = cursor.getString(ageGroupIdIndex);
                info.uid = cursor.getString(uidIndex);
                info.babyId = cursor.getString(babyIdIndex);
                info.babyIcon = cursor.getString(babyIconIndex);
                info.token = cursor.getString(tokenIndex);
                info.tokenCreateTime = cursor.getLong(tokenCreateTimeIndex);
                info.refreshToken = cursor.getString(refreshTokenIndex);
                info.expires = cursor.getLong(expiresIndex);
                info.cookie = cursor.getString(cookieIndex);
                info.cookieCreateTime = cursor.getLong(cookieCreateTimeIndex);
                // is_vip is stored as an integer, and any non-zero value reads as true.
                info.isVip = cursor.getInt(isVipIndex) != 0;
                info.expiryTime = cursor.getString(expiryTimeIndex);
                info.age = cursor.getInt(ageIndex);
            } else {
                info = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return info;
    }

    /**
     * Applies the default babyId, replaces the cache and updates the stored row; returns true only
     * when at least one row changed, yet the cache is replaced either way.
     */
    public boolean saveUserInfo(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.babyId)) {
            userInfo.babyId = "1327000001";
        }
        this.userInfo = userInfo;
        return ((UserInfoDaoImpl) WearDB.getInstance().getHistoryDao()).update(userInfo) > 0;
    }

    /**
     * 获取token
     */
    @SuppressLint("CheckResult")
    public io.reactivex.Single<String> requestToken() {
        AppLogger.info("UserBusiness", "reqToken");
        // A null cache means the table may be empty, so a row is created if absent and read back
        // before the token flow starts.
        UserInfo cached = getCachedUserInfo();
        if (cached == null) {
            getInstance().createUserIfAbsent(false);
            cached = queryUserInfo();
        }

        // Both branches reuse the stored token when it is non-empty and not yet expired. For
        // example, a token created at 1000 with expires 3600 is reused through second 4600 and
        // counts as expired from 4601. Otherwise a logged-out user gets a new temporary token
        // mapped by TempTokenMapper, and a logged-in user gets a refreshed one mapped by
        // UserTokenMapper.
        return io.reactivex.Single.just(cached).flatMap(new io.reactivex.functions.Function<UserInfo, io.reactivex.Single<String>>() {
            @Override
            public io.reactivex.Single<String> apply(UserInfo userInfo) {
                io.reactivex.Single<String> loginTempUserFlow;
                if (!isLoggedIn()) {
                    boolean outOfDate = userInfo.expires + userInfo.tokenCreateTime < System.currentTimeMillis() / 1000L;
                    // Only whether a token exists is logged, as *** or empty, never its value.
                    CommonUtils.logInfo("UserBusiness", "reqTempToken, token =", TextUtils.isEmpty(userInfo.token) ? "" : "***", ", outOfDate =", outOfDate);
                    if (!TextUtils.isEmpty(userInfo.token) && !outOfDate) {
                        loginTempUserFlow = io.reactivex.Single.just(userInfo.token);
                    } else {
                        CommonUtils.logInfo("UserBusiness", "reqTempToken for temp user");
                        loginTempUserFlow = ApiFactory.createService(LoginApi.class).getSecureAccessToken(2)
                                .map(new TempTokenMapper(UserManager.this, userInfo));
                    }
                } else {
                    boolean outOfDate = userInfo.expires + userInfo.tokenCreateTime < System.currentTimeMillis() / 1000L;
                    CommonUtils.logInfo("UserBusiness", "reqUserToken, token =", TextUtils.isEmpty(userInfo.token) ? "" : "***", ", outOfDate =", outOfDate);
                    if (!TextUtils.isEmpty(userInfo.token) && !outOfDate) {
                        loginTempUserFlow = io.reactivex.Single.just(userInfo.token);
                    } else {
                        CommonUtils.logInfo("UserBusiness", "reqUserToken for user");
                        io.reactivex.Single refreshFlow = ApiFactory.createService(LoginApi.class).refreshToken(userInfo.refreshToken, 2)
                                .map(new UserTokenMapper(UserManager.this, userInfo));
                        // Refresh errors go to TokenErrorHandler, which may log the user out and
                        // then passes the error on; SingleResumeNext is the operator behind
                        // onErrorResumeNext, built here directly.
                        TokenErrorHandler errorHandler = new TokenErrorHandler(UserManager.this);
                        io.reactivex.internal.functions.ObjectHelper.requireNonNull(errorHandler, "resumeFunctionInCaseOfError is null");
                        loginTempUserFlow = new io.reactivex.internal.operators.single.SingleResumeNext<>(refreshFlow, errorHandler);
                    }
                }
                return loginTempUserFlow;
            }
        });
    }
}
