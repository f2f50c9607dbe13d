/*
 * Converts between JSON text and objects with Gson and org.json, and adds helpers for number
 * parsing and for keying objects by index. The text conversions catch failures, log or print them,
 * and return null, an empty string or 0 instead of throwing, so callers must check for those
 * values. toIntMap and toSparseArray do no such catching.
 */
package app.context;

import android.text.TextUtils;
import android.util.SparseArray;

import app.util.CommonUtils;

import com.google.gson.internal.Primitives;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class JsonUtils {

    public static <T> T fromJson(Class<T> tClass, String jsonStr) {
        try {
            Gson gson = new Gson();
            // Primitives.wrap maps a primitive class such as int.class to Integer, so cast accepts
            // the boxed result; malformed JSON or a type mismatch returns null.
            return Primitives.wrap(tClass).cast(gson.fromJson(jsonStr, tClass));
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.logError("JsonUtils", "fromJson exception", e.getMessage());
            return null;
        }
    }


    /**
     * 将Json数组解析成相应的映射对象列表
     */
    public static <T> List<T> fromJsonList(Class<T> beanClass, String jsonText) {
        // Null or empty text returns null, not an empty list.
        if (TextUtils.isEmpty(jsonText)) {
            return null;
        }
        Gson gson = new Gson();
        List<T> objects = new ArrayList<>();
        try {
            StringReader reader = new StringReader(jsonText);
            JsonElement elem;
            try {
                JsonReader jsonReader = new JsonReader(reader);
                elem = JsonParser.parseReader(jsonReader);
                // the whole text must be a single JSON value
                if (!(elem instanceof JsonNull) && jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("Did not consume the entire document.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
            // A value that is not an array, including the literal null, throws here. One bad
            // element makes the whole call return null, never a partial list.
            for (JsonElement element : elem.getAsJsonArray()) {
                Object thing = gson.fromJson(element, beanClass);
                objects.add(Primitives.wrap(beanClass).cast(thing));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CommonUtils.logError("JsonUtils", "jsonToList exception");
            return null;
        }
        return objects;
    }


    public static String toJson(Object data) {
        try {
            Gson gson = new Gson();
            return gson.toJson(data);
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.logError("JsonUtils", "toJson exception");
        }
        // On failure this returns the empty string, which differs from the "null" text Gson writes
        // for a null input.
        return "";
    }


    /**
     * Keys each element by getIndex; when two elements share an index, the later one replaces the
     * earlier. A null or empty list gives an empty array.
     */
    public static <T extends Indexable> SparseArray<T> toSparseArray(List<T> basicList) {
        SparseArray<T> sparseArray;
        if (CommonUtils.isCollectionEmpty(basicList)) {
            sparseArray = new SparseArray<>(0);
        } else {
            sparseArray = new SparseArray<>(basicList.size());
            for (T e : basicList) {
                int index = e.getIndex();
                sparseArray.put(index, e);
            }
        }
        return sparseArray;
    }


    public static JSONObject parseJsonObject(String string) {
        try {
            JSONObject jo = new JSONObject(string);
            return jo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Each present value must be stored as an Integer for the cast to pass, and keys for which opt
     * returns null are skipped. A null object gives an empty map.
     */
    public static HashMap<String, Integer> toIntMap(JSONObject jsonObject) {
        HashMap<String, Integer> result = new HashMap<>(2);
        if (jsonObject == null) {
            return result;
        }

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Integer count = (Integer) jsonObject.opt(key);
            if (count != null) {
                result.put(key, count);
            }
        }

        return result;
    }


    /**
     * Null, empty, non-numeric and out-of-range text all give 0, for example "2147483648", so the
     * result cannot be told apart from a real zero.
     */
    public static int parseInt(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        try {
            return Integer.parseInt(str, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Follows the same rules as parseInt, using the long range.
     */
    public static long parseLong(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0L;
        }

        try {
            return Long.parseLong(str, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0L;
    }


    public interface Indexable {
        int getIndex();
    }
}
