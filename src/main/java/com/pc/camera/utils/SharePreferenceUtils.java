/*
 * Static helpers over one private SharedPreferences file named "data". put chooses the typed
 * setter from the value's runtime class, and get chooses the typed getter from the default's
 * class. Each write uses a fresh editor from getEditor and is committed synchronously before the
 * method returns.
 */
package com.pc.camera.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    public static final String FILE_NAME = "data";


    /**
     * 存储
     */

    public static void put(Context context, String key, Object object) {
        // object must be non-null, because any type other than the five handled ones is stored
        // through toString. A Double 1.5, for example, is stored as the string "1.5" and can be
        // read back only with a String default.
        SharedPreferences.Editor editor = getEditor(context);

        if (object instanceof String) {
            editor.putString(key, (String) object);

        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);

        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);

        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);

        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);

        } else {
            editor.putString(key, object.toString());
        }
        // commit writes before returning and reports success as a boolean, which is ignored here.
        editor.commit();
    }

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        // The default decides the type that is read. After put(ctx, "k", 5), get(ctx, "k", 0)
        // returns 5, but get(ctx, "k", 0L) throws ClassCastException because the stored value is
        // an Integer.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);

        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);

        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);

        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);

        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);

        }
        // A null default, or a default of another type such as Double, gives null without reading
        // the key.
        return null;
    }

    /**
     * 移除某个key值已经对应的值
     */
    public static void remove(Context context, String key) {

        SharedPreferences.Editor editor = getEditor(context);
        editor.remove(key);
        // A missing key is not an error; the commit just leaves the file unchanged.
        editor.commit();

    }

    /**
     * 查询某个key是否存在
     */

    public static boolean contains(Context context, String key) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);

    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {

        SharedPreferences.Editor editor = getEditor(context);

        // Removes every key in the "data" file, not only the keys this class wrote.
        editor.clear();
        editor.commit();

    }

    /**
     * Returns a new editor on each call. Its edits are lost unless the caller commits or applies
     * them, which is why the lint warning about uncommitted edits is suppressed.
     */
    @SuppressLint("CommitPrefEdits")
    public static SharedPreferences.Editor getEditor(Context context) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.edit();
    }


}
