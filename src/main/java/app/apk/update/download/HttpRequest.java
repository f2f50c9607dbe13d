/*
 * Sends one GET or POST whose query is built from sorted parameters, runs it on an AsyncTask, and
 * turns the reply into update-check callbacks. A caller fills method, url, params and listener,
 * then runs a RequestTask. In the background, doInBackground calls the prepareParams hook,
 * URL-encodes the parameters, sends them as a URL suffix (GET) or a form body (POST), and wraps
 * the status and body in an HttpResult. On the main thread, onPostExecute casts the listener to
 * UpdateCallback and parses the JSON body into an UpdateInfo. close cancels the task that is
 * stored on the request.
 */
package app.apk.update.download;

import android.os.AsyncTask;
import android.util.Log;

import app.apk.update.config.UpdateInfo;
import app.apk.update.download.callback.UpdateCallback;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequest implements Closeable {
  /**
   * 计算简单的键值对查询字符串
   *
   * @param parameter   键值对
   * @param shouldEncode 是否 encode 参数值
   * @return 字符串
   */
  public static String buildQuery(Map<String, String> parameter, boolean shouldEncode) {
    // Copying into a TreeMap sorts the keys, so {b=2, a=1} always becomes "a=1&b=2", and a
    // signature and the sent query come out in the same key order.
    if (!(parameter instanceof TreeMap)) {
      parameter = new TreeMap<>(parameter);
    }
    StringBuilder query = new StringBuilder();

    for (String k : parameter.keySet()) {
      // A separator goes before every pair except the first, so an empty map yields "".
      if (query.length() > 0) {
        query.append("&");
      }
      String v = parameter.get(k);
      if (shouldEncode) {
        // With encoding, a value such as "a b" becomes "a+b"; if encoding fails, the raw value is
        // appended. Values added through addParam are never null.
        try {
          v = URLEncoder.encode(v, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
      }
      query.append(k).append("=").append(v);
    }
    return query.toString();
  }

  /**
   * Sorted map shared by addParam, prepareParams and buildQuery; prepareParams may add entries to
   * it just before sending.
   */
  public final Map<String, String> params = new TreeMap<>();

  /**
   * Compared exactly against "GET" and "POST"; any other value, null included, makes the task
   * return null and report "method not support!".
   */
  public String method;

  public String url;

  /**
   * Must be an UpdateCallback, because onPostExecute casts it without checking.
   */
  public ResponseListener listener;

  public RequestTask task;


  /**
   * A null value is ignored, so an earlier value for that key stays; a non-null value replaces the
   * old one.
   */
  public void addParam(String key, String value) {
    if (value == null) {
      return;
    }
    params.put(key, value);
  }

  @Override
  public void close() {
    // cancel(true) may interrupt a running background thread; a cancelled AsyncTask skips
    // onPostExecute, so no callback fires. If no task was assigned, nothing happens.
    if (task != null) {
      task.cancel(true);
    }
  }

  /**
   * Called by RequestTask before the query is built; SignedRequest overrides it to add its signing
   * parameters.
   */
  public void prepareParams() {
    throw null;
  }

  /**
   * RequestTask passes its result to RequestConfig as the debug flag, which switches request and
   * response logging on or off.
   */
  public boolean needsSignature() {
    throw null;
  }


  public interface ResponseListener {
  }

  /**
   * For cleanup in finally blocks: null is skipped, and an IOException is printed, not rethrown.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null)
      return;
    try {
      closeable.close();
    } catch (IOException ioe) {
      ioe.printStackTrace();
    }
  }

  /**
   * Per-request settings built inside doInBackground; headers is filled before the connection is
   * opened.
   */
  public static class RequestConfig {
    public final boolean debug;
    public final Map<String, String> headers = new HashMap<>();
    public String url, body;

    public RequestConfig(boolean debug) {
      this.debug = debug;
    }

    /**
     * Reads in 1024-byte chunks until end of stream and decodes as UTF-8. Both streams are closed
     * in every case, and a read error returns "".
     */
    public final String readStream(InputStream inputStream) {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      try {
        while ((len = inputStream.read(buffer)) != -1) {
          baos.write(buffer, 0, len);
        }
        return baos.toString("utf-8");
      } catch (IOException e) {
        e.printStackTrace();

        return "";
      } finally {
        closeQuietly(baos);
        closeQuietly(inputStream);
      }
    }

  }

  /**
   * code is the HTTP status, or 100 when the request threw, in which case body holds the exception
   * message.
   */
  public static class HttpResult {
    public final int code;
    public final String body;

    public HttpResult(int code, String body) {
      this.code = code;
      this.body = body;
    }
  }

  public static class RequestTask extends AsyncTask<Void, Void, HttpResult> {
    public final HttpRequest request;

    public RequestTask(HttpRequest request) {
      this.request = request;
    }

    @Override
    public HttpResult doInBackground(Void... params) {
      HttpURLConnection connection = null;
      HttpResult response;
      // Logging depends on needsSignature, so a SignedRequest, which returns false, logs nothing.
      RequestConfig config = new RequestConfig(request.needsSignature());

      // Must run before buildQuery so that parameters added by the hook end up in the sent query.
      request.prepareParams();
      String urlString = request.url;
      // The sent query is URL-encoded, while SignedRequest signs the unencoded form of the same
      // sorted pairs.
      final String query = HttpRequest.buildQuery(request.params, true);

      // 填充 config
      if ("GET".equals(request.method)) {
        config.url = urlString + "?" + query;

        if (config.debug) {
          Log.d("HttpRequest", String.format("---> GET %s", config.url));
        }

        try {
          connection = (HttpURLConnection) new URL(config.url).openConnection();
          connection.setRequestMethod("GET");
          // Reads may wait 5 seconds and connecting may wait 10 seconds; a timeout ends in the
          // catch below.
          connection.setReadTimeout(5 * 1000);
          connection.setConnectTimeout(10 * 1000);

          if (!config.headers.isEmpty()) {
            for (String k : config.headers.keySet()) {
              connection.setRequestProperty(k, config.headers.get(k));
            }
          }

          // HttpURLConnection.getInputStream throws for statuses of 400 and above, so a 404 lands
          // in the catch and becomes code 100 with the exception message, not 404.
          int code = connection.getResponseCode();
          String str = config.readStream(connection.getInputStream());

          if (config.debug) {
            Log.d("HttpRequest", String.format("<---[%d]   %s", code, str));
          }

          response = new HttpResult(code, str);
        } catch (Exception e) {
          if (config.debug) {
            Log.d("HttpRequest", String.format("<---   %s", e.getMessage()));
          }

          // 100 marks a local failure; onPostExecute passes it on through onError along with the
          // message.
          response = new HttpResult(100, e.getMessage());
        } finally {
          if (connection != null) {
            // Runs on success and on failure, so the connection is released either way.
            connection.disconnect();
          }
        }
      } else if ("POST".equals(request.method)) {
        config.url = urlString;
        // The same encoded query becomes the form body, and the Content-Type header added below
        // matches it.
        config.body = query;
        config.headers.put("Content-Type", "application/x-www-form-urlencoded");

        if (config.debug) {
          Log.d("HttpRequest", String.format("---> POST %s?%s", config.url, config.body));
        }

        try {
          connection = (HttpURLConnection) new URL(config.url).openConnection();
          connection.setRequestMethod("POST");
          connection.setReadTimeout(5 * 1000);
          connection.setConnectTimeout(10 * 1000);
          if (!config.headers.isEmpty()) {
            for (String k : config.headers.keySet()) {
              connection.setRequestProperty(k, config.headers.get(k));
            }
          }

          // setDoOutput must be set before getOutputStream. With no parameters, nothing is
          // written.
          if (config.body != null && !config.body.isEmpty()) {
            connection.setDoOutput(true);
            OutputStream os = connection.getOutputStream();

            os.write(config.body.getBytes("utf-8"));
            os.flush();
            os.close();
          }

          int code = connection.getResponseCode();
          String body = config.readStream(connection.getInputStream());
          if (config.debug) {
            Log.d("HttpRequest", String.format("<---[%d]   %s", code, body));
          }

          response = new HttpResult(code, body);
        } catch (Exception e) {
          if (config.debug) {
            Log.d("HttpRequest", String.format("<---   %s", e.getMessage()));
          }

          response = new HttpResult(100, e.getMessage());
        } finally {
          if (connection != null) {
            connection.disconnect();
          }
        }
      } else {
        // Unsupported methods return null, which onPostExecute turns into onError(100, "method not
        // support!").
        return null;
      }
      return response;
    }

    @Override
    public void onPostExecute(HttpResult sr) {
      ResponseListener listener = request.listener;
      if (sr == null) {
        ((UpdateCallback) listener).onError(100, "method not support!");
      } else if (sr.code == 200) {
        UpdateCallback callback = (UpdateCallback) listener;
        UpdateInfo info = null;
        try {
          UpdateInfo parsed = new UpdateInfo();
          JSONObject object = new JSONObject(sr.body);
          // A missing "code" counts as -1. Any nonzero code is stored as status with "msg" as
          // description: {"code":200} leads to onCancel, and {"code":3} to onError(100, msg).
          if (object.optInt("code", -1) != 0) {
            parsed.status = object.optInt("code", -1);
            parsed.description = object.optString("msg");
          } else {
            // If "data" is missing, getJSONObject throws, info stays null, and the error reported
            // is "parse error". This branch leaves status at UpdateInfo's default.
            JSONObject data = object.getJSONObject("data");
            parsed.url = UpdateInfo.optStringOrNull(data, "pkg_url");
            parsed.md5 = UpdateInfo.optStringOrNull(data, "pkg_md5");
            parsed.patchUrl = UpdateInfo.optStringOrNull(data, "increment_pkg_url");
            parsed.patchMd5 = UpdateInfo.optStringOrNull(data, "increment_pkg_md5");
            parsed.packageName = UpdateInfo.optStringOrNull(data, "previous_pkg_md5");
            parsed.versionCode = data.optInt("version_num");
            parsed.versionName = UpdateInfo.optStringOrNull(data, "version");
            parsed.updateLog = UpdateInfo.optStringOrNull(data, "version_record");
            // Forced only when is_forced is exactly 1; a missing value counts as 0.
            parsed.forced = data.optInt("is_forced", 0) == 1;
            // 提醒间隔：天数转换为分钟
            parsed.fileSize = (int) TimeUnit.DAYS.toMinutes(data.optInt("alert_day_num", 0));
          }
          info = parsed;
        } catch (JSONException e) {
          e.printStackTrace();
        }
        Log.d("ApkUpdateTAG", "check update loadSuccess " + info);
        // Status 0 reports an available update, status 200 cancels, and any other status or a
        // parse failure ends in onError with code 100.
        if (info != null && (info.status == 0 || info.status == 200)) {
          if (info.status == 200) {
            callback.checkListener.onCancel();
            return;
          }
          callback.checkListener.onUpdateAvailable(info);
          return;
        }
        callback.checkListener.onError(100, info == null ? "parse error" : info.description);
      } else {
        ((UpdateCallback) listener).onError(sr.code, sr.body);
      }
    }

  }
}
