/*
 * Wraps the app's default SharedPreferences in a lazily created singleton. init must run first to
 * bind the preferences. After that, saveParam and remove write through one shared editor and
 * commit immediately, and getParam chooses how to read a key from the runtime type of its default.
 * Values other than String, Integer, Boolean, Float or Long are Java-serialized and stored as
 * Base64 text, which getObject reverses. isFirst/setFirst and isLogin/setLogin are fixed-key flags
 * built on this pair.
 */
package com.galvonex.saswell.mvpdemo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class PreferencesUtil {
    public static PreferencesUtil SpUtils = null;
    private SharedPreferences preferences = null;
    private android.content.SharedPreferences.Editor editor = null;
    private Object object;


    /**
     * Creates the single instance on the first call. It checks again inside the class lock, so two
     * callers that race here still get one object.
     */
    public static PreferencesUtil getInstance() {
        if (SpUtils == null) {
            synchronized (PreferencesUtil.class) {
                if (SpUtils == null) {
                    SpUtils = new PreferencesUtil();
                }
            }
        }
        return SpUtils;
    }

    private PreferencesUtil() {
    }

    /**
     * 初始化，获取 SharedPreferences
     */
    public void init(Context context) {
        // Every other method dereferences preferences, so this call must come first; the
        // application context is what gets held rather than the caller's context.
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * sp保存操作，保存Object
     * 默认支持，存取 string，int，float，boolean，long
     */
    public synchronized void saveParam(String key, Object value) {
        // The editor is created once and reused by saveParam and remove; both methods are
        // synchronized, so their edits on it do not interleave.
        if (editor == null) {
            editor = preferences.edit();
        }
        // Values are dispatched by simple class name, so a boxed 5 goes to putInt, while a Double
        // or a list falls through to the Serializable branch.
        String clsName = value.getClass().getSimpleName();
        if ("String".equals(clsName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(clsName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(clsName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(clsName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(clsName)) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Serializable) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                // Base64 turns the serialized bytes into text that putString can hold; getObject
                // decodes it with the same DEFAULT flag.
                String objectVal = new String(android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT));
                editor.putString(key, objectVal);
                Log.d(getClass().getSimpleName(), "save object success");
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(getClass().getSimpleName(), "save object error");
                throw new IllegalArgumentException(value.getClass().getName() + " could not be serialized", e);
            }
        } else {
            throw new IllegalArgumentException(value.getClass().getName() + " 必须实现Serializable接口!");
        }
        // commit writes to storage before returning.
        editor.commit();
    }

    /**
     * sp删除操作，删除 key 对应的值
     */
    public synchronized void remove(String key) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.remove(key);
        editor.commit();
    }


    /**
     * 获取数据 可根据defValue的数据类型自动获取值;
     * 默认支持，存取 string，int，float，boolean，long
     */
    public Object getParam(String key, Object defValue) {
        // A null default gives no type to choose from, so the key is read as a serialized object.
        if (defValue == null) {
            return getObject(key);
        }
        String clsName = defValue.getClass().getSimpleName();
        if ("String".equals(clsName)) {
            return preferences.getString(key, (String) defValue);
        } else if ("Integer".equals(clsName)) {
            return preferences.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(clsName)) {
            return preferences.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(clsName)) {
            return preferences.getFloat(key, (Float) defValue);
        } else if ("Long".equals(clsName)) {
            return preferences.getLong(key, (Long) defValue);
        }
        // Any other default type, such as a Double, is also read as a serialized object, and the
        // default itself is not returned here.
        return getObject(key);
    }

    public boolean isFirst() {
        // The default is true, so this stays true until setFirst(false) has been saved.
        return (boolean) getParam("isFirst", true);
    }

    public void setFirst(Boolean isFirst) {
        saveParam("isFirst", isFirst);
    }

    public boolean isLogin() {
        return (boolean) getParam("isLogin", false);
    }

    public void setLogin(Boolean isLogin) {
        saveParam("isLogin", isLogin);
    }


    public Object getObject(String key) {
        String objectVal = preferences.getString(key, "");
        byte[] buffer = android.util.Base64.decode(objectVal.getBytes(), android.util.Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        // Failures while building the stream or reading the object are caught below and yield
        // null; a successful result is also kept in the object field.
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            object = ois.readObject();
            Log.d(getClass().getSimpleName(), "Get object success");
            return object;
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "Get object is error");
            return null;
        }
    }
}
