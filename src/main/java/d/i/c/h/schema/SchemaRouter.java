/*
 * Turns a scheme URL into navigation. jump2 opens http and https links in a web view and handles a
 * fixed set of itingkid paths directly. Other itingkid URLs go to the ROUTES table keyed by host
 * plus path, and a logged-out user is sent to login for classes that need it. The Boolean result
 * has three values: TRUE when handled, FALSE when the URL could not be routed (which also shows a
 * toast), and null when not handled. getQueryParam and isItingkidScheme are decoding helpers.
 */
package d.i.c.h.schema;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miroria.wearkid.R;
import com.miroria.wearkid.ui.bought.list.BoughtListActivity;
import com.miroria.wearkid.ui.category.CategoryListActivity;
import com.miroria.wearkid.ui.history.HistoryActivity;
import com.miroria.wearkid.ui.home.BaseHomeActivity;
import com.miroria.wearkid.ui.home.banner.album.BannerAlbumTypeActivity;
import com.miroria.wearkid.ui.home.banner.subject.BannerSubjectActivity;
import com.miroria.wearkid.ui.login.LoginActivity;
import com.miroria.wearkid.ui.subscribe.SubscribeActivity;
import com.miroria.wearkid.ui.vip.openvip.OpenVipActivity;
import com.miroria.wearkid.ui.webview.WebViewActivity;
import com.miroria.wearkid.ui.widget.ProgressActivity;

import app.media.session.AppLogger;
import app.util.CommonUtils;
import app.playback.UserManager;
import app.context.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class SchemaRouter {

  public static final Map<String, Class> ROUTES       = new HashMap<>();
  /**
   * For each target class, maps a query parameter name to the extra name and type it is copied as;
   * a class with no entry gets no query parameters in its Intent.
   */
  public static final Map<Class, Map<String, RouteParam>> ROUTE_PARAMS = new HashMap<>();


  static {
    // 需要登录操作的
    ROUTES.put("wireless/me_subscribe", SubscribeActivity.class);
    ROUTES.put("wireless/me_paid", BoughtListActivity.class);
    ROUTES.put("wireless/me_play_record", HistoryActivity.class);

    // The same three classes are listed as login-only, so jump2 sends a logged-out user to
    // LoginActivity instead of opening them.
    RouteHolder.LoginRoutes.LOGIN_ROUTES.add(SubscribeActivity.class);
    RouteHolder.LoginRoutes.LOGIN_ROUTES.add(BoughtListActivity.class);
    RouteHolder.LoginRoutes.LOGIN_ROUTES.add(HistoryActivity.class);
  }

  /**
   * 处理 scheme 跳转；未处理时返回 null，跳转失败时返回 false 并提示
   */
  public static Boolean jump2(Activity activity, String schemeUrl) {
    AppLogger.info("SchemaController", "jump()", schemeUrl);
    // Stays null for a null activity, an empty URL or missing user info, so those cases return
    // null with no toast.
    Boolean flag = null;
    if (activity != null && !TextUtils.isEmpty(schemeUrl)) {
      if (UserManager.getInstance().getUserInfo() == null) {
        AppLogger.warn("SchemaController", "jump() child null", schemeUrl);
      } else {
        Uri uri = Uri.parse(schemeUrl);
        String scheme = uri.getScheme();
        // Scheme comparison ignores case; a URL with no scheme matches neither branch and ends as
        // FALSE.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
          WebViewActivity.open(activity, schemeUrl);
          flag = Boolean.TRUE;
        } else {
          boolean flag2 = "itingkid".equalsIgnoreCase(scheme);
          if (!flag2) {
            flag = Boolean.FALSE;
          } else {

            String host = uri.getHost();
            String path = uri.getPath();
            String temp = uri.getPath();

            if ("/pay_vip".equalsIgnoreCase(temp)) {
              // vip购买
              OpenVipActivity.startDefault(activity);
              flag = Boolean.TRUE;
            } else {
              if ("/show_play_page".equalsIgnoreCase(temp)) {
                // Leaving flag null sends /show_play_page on to the ROUTES lookup with its host
                // and path.
                flag = null;
              } else {
                if ("/H5_Page_Encode".equalsIgnoreCase(temp)) {
                  // H5链接
                  String url = getQueryParam(uri, "url");
                  if (!TextUtils.isEmpty(url)) {
                    WebViewActivity.open(activity, url);
                  }
                  flag = Boolean.TRUE;
                } else {
                  if ("/home".equalsIgnoreCase(temp)) {
                    // home主页
                    BaseHomeActivity.startHome(activity, false);
                    flag = Boolean.TRUE;
                  } else {
                    if ("/album_subject_xy".equalsIgnoreCase(temp)) {
                      // 专题列表
                      BannerSubjectActivity.launch(activity, uri.getQueryParameter("title"),
                          uri.getQueryParameter("subjectId"));
                      flag = Boolean.TRUE;
                    } else {
                      if ("/album_detail".equalsIgnoreCase(temp)) {
                        // 专辑详情
                        BannerAlbumTypeActivity.startCourseActivity(activity,
                            uri.getQueryParameter("albumId"), "0");
                        flag = Boolean.TRUE;
                      } else {
                        if ("/category_list_xy".equalsIgnoreCase(temp)) {
                          // 分类
                          CategoryListActivity.launch(activity, uri.getQueryParameter("title"),
                              uri.getQueryParameter("categoryId"), "");
                          flag = Boolean.TRUE;
                        } else {
                          if ("/check_app_update".equalsIgnoreCase(temp)) {
                            String str2 = uri.getQueryParameter("showLoading");
                            if (str2 != null) {
                              // Whatever showLoading holds, this path reports TRUE without
                              // starting anything.
                              Boolean.parseBoolean(str2);
                            }
                            flag = Boolean.TRUE;
                          } else {
                            if ("/login_page_xy".equalsIgnoreCase(temp)) {
                              // 登录
                              if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.start(activity);
                              }
                              flag = Boolean.TRUE;
                            } else if ("/voice_search_os".equalsIgnoreCase(temp)) {
                              // 语音搜索，未初始化时弹进度框
                              if (CommonUtils.isVoiceSearchInit()) {
                                CommonUtils.startVoiceSearch(activity);
                              } else {
                                ProgressActivity.start(activity);
                              }
                              flag = Boolean.TRUE;
                            }
                          }
                        }
                      }
                    }

                  }
                }
              }
            }

            // Reached for /show_play_page and for any itingkid path not matched above.
            if (null == flag) {
              Class routeCls = ROUTES.get(host + path);
              boolean flag3 = false;
              // A class needs login if it implements RouteHolder or is listed in LOGIN_ROUTES;
              // only then is a logged-out user sent to LoginActivity and the result TRUE.
              if (routeCls != null && (RouteHolder.class.isAssignableFrom(routeCls)
                  || RouteHolder.LoginRoutes.LOGIN_ROUTES.contains(routeCls)) && !UserManager.getInstance().isLoggedIn()) {
                LoginActivity.start(activity);
                flag3 = true;
              }
              if (flag3) {
                flag = Boolean.TRUE;
              } else if (null == routeCls) {
                // An unknown host plus path gives FALSE, which shows the failure toast below.
                flag = Boolean.FALSE;
              } else {
                Intent intent = new Intent(activity, routeCls);
                Set<String> paramNameList = uri.getQueryParameterNames();
                Map<String, RouteParam> routeParam = ROUTE_PARAMS.get(routeCls);
                // Each query parameter that has a RouteParam entry is converted to that entry's
                // type. For example, with paramType Integer, ?id=42 puts int 42 under paramName,
                // while id=abc throws NumberFormatException and only that parameter is skipped.
                for (String paramName : paramNameList) {
                  String paramValue = uri.getQueryParameter(paramName);
                  if (routeParam != null) {
                    try {
                      RouteParam param = routeParam.get(paramName);
                      if (param == null) {
                      } else {
                        Class paramType = param.paramType;
                        String aParamName = param.paramName;
                        if (paramType == Long.class) {
                          intent.putExtra(aParamName, Long.parseLong(paramValue));
                        } else {
                          if (paramType == Integer.class) {
                            intent.putExtra(aParamName, Integer.parseInt(paramValue));
                          } else {
                            if (paramType == Boolean.class) {
                              intent.putExtra(aParamName, Boolean.parseBoolean(paramValue));
                            } else {
                              intent.putExtra(aParamName, paramValue);
                            }
                          }
                        }
                      }
                    } catch (NumberFormatException e) {
                      e.printStackTrace();
                    }
                  }
                }
                intent.putExtra("", "");
                // A routed class that is not an Activity is not started and yields FALSE.
                if (Activity.class.isAssignableFrom(routeCls)) {
                  activity.startActivity(intent);
                  flag = Boolean.TRUE;
                } else {
                  flag = Boolean.FALSE;
                }
              }
            }
          }
        }
      }
    }

    // Only an explicit FALSE shows the toast; null and TRUE return without one.
    if (null != flag && !flag) {
      ToastUtils.showShortRes(R.string.schema_route_failed_toast);
    }
    return flag;
  }


  /**
   * Returns null for a missing or empty parameter. getQueryParameter already percent-decodes, so
   * URLDecoder decodes a second time and also turns + into a space; for example, a raw value %2520
   * becomes %20 and then a space.
   */
  public static String getQueryParam(Uri uri, String str) {
    try {
      String queryParameter = uri.getQueryParameter(str);
      if (!TextUtils.isEmpty(queryParameter)) {
        return URLDecoder.decode(queryParameter, "utf-8");
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static boolean isItingkidScheme(String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    // 不区分大小写
    return URLDecoder.decode(url).toLowerCase().contains("itingkid");
  }

  /**
   * One entry of ROUTE_PARAMS: paramName is the Intent extra key, and paramType Long, Integer or
   * Boolean selects a conversion, while any other type keeps the string.
   */
  public static class RouteParam {
    public String paramName;
    public Class  paramType;
  }
}
