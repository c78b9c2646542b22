/*
 * Reads and writes typed values in SharedPreferences files, using each PreferencesKey's enum name
 * as the key and the file "local" unless a file name is given. String, Boolean, Integer, Float and
 * Long values go through the matching typed getter or setter, and any other value is stored as a
 * Gson JSON string. The encrypted variants turn the value into a string and pass it through a
 * KeyStoreHelper held in a shared static field. They store the result as a String under the same
 * key. Reading ACCOUNT always goes through decryption.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import dbx.weltavan.helper.KeyStoreHelper;

import java.lang.reflect.Type;

public class PreferencesManager {

    /**
     * Built on the first encrypted read or write from that call's context, then reused by every
     * later call.
     */
    private static KeyStoreHelper mKeyStoreHelper;

    public static <T> T get(Context context, PreferencesKey key, Class<T> classOfT) {
        // ACCOUNT is kept as ciphertext, so it is decrypted; every other key is read as it is
        // stored in "local".
        if(PreferencesKey.ACCOUNT.equals(key)){
            return getDecrypted(context, key, classOfT);
        }else{
            return get(context, "local", key, classOfT);
        }
    }

    // Reads the account decrypted; a plain stored value is migrated to encrypted storage.
    public static <T> T getAccount(Context context, PreferencesKey key, Class<T> classOfT) {
        // The result is treated as a String, so callers are expected to pass String.class here.
        String account = (String) getDecrypted(context, key, classOfT);
        // An empty result means nothing encrypted was found; a plain value found instead is
        // rewritten encrypted, so later reads return from the first lookup.
        if(TextUtils.isEmpty(account)){
            account = (String) get(context, "local", key, classOfT);
            if(!TextUtils.isEmpty(account)){
                putEncrypted(context, key, account);
            }
        }

        return (T) account;
    }

    public static <T> T get(Context context, PreferencesKey key, Type type) {
        return get(context, "local", key, type);
    }

    public static <T> T get(Context context, String file, PreferencesKey key, Class<T> classOfT) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        // Wrapping makes int.class and Integer.class take the same branch; a missing key yields
        // "", false or 0 depending on the type.
        Class<?> wrapped = Primitives.wrap(classOfT);
        if (wrapped.equals(String.class)) {
            return (T) wrapped.cast(sp.getString(key.name(), ""));
        } else if (wrapped.equals(Boolean.class)) {
            return (T) wrapped.cast(sp.getBoolean(key.name(), false));
        } else if (wrapped.equals(Integer.class)) {
            return (T) wrapped.cast(sp.getInt(key.name(), 0));
        } else if (wrapped.equals(Float.class)) {
            return (T) wrapped.cast(sp.getFloat(key.name(), 0));
        } else if (wrapped.equals(Long.class)) {
            return (T) wrapped.cast(sp.getLong(key.name(), 0));
        }
        // Any other class is parsed from the stored JSON string; for an absent key Gson receives
        // "" and returns null.
        return (T) new Gson().fromJson(sp.getString(key.name(), ""), wrapped);
    }

    /**
     * For generic types such as lists, which a Class cannot describe; there are no primitive
     * branches, so the stored value must be JSON.
     */
    public static <T> T get(Context context, String file, PreferencesKey key, Type type) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return new Gson().fromJson(sp.getString(key.name(), ""), type);
    }

    public static <T> T getDecrypted(Context context, PreferencesKey key, Class<T> classOfT) {
        return getDecrypted(context, key, classOfT, null);
    }

    public static <T> T getDecrypted(Context context, PreferencesKey key, Type type) {
        return getDecrypted(context, key, null, type);
    }

    public static <T> T getDecrypted(Context context, PreferencesKey key, Class<T> classOfT, Type type) {
        // Ciphertext is always stored as a String; an absent key gives "", which skips decryption.
        String source = get(context, "local", key, String.class);
        if (mKeyStoreHelper == null) {
            mKeyStoreHelper = new KeyStoreHelper(context);
        }
        if(!TextUtils.isEmpty(source)) {
            source = mKeyStoreHelper.decrypt(source);
        }
        // A class other than String means parse the JSON; a Type is used only when no class is
        // given; otherwise the decrypted string is returned unchanged.
        if (classOfT != null && !classOfT.equals(String.class)) {
            return new Gson().fromJson(source, classOfT);
        } else if (type != null) {
            return new Gson().fromJson(source, type);
        } else {
            return (T) source;
        }
    }

    public static void put(Context context, PreferencesKey key, Object value) {
        put(context, "local", key, value);
    }

    public static void put(Context context, String file, PreferencesKey key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // The checks compare exact classes, so a Double, for example, is stored as a JSON string
        // like "1.5". A null value throws NullPointerException here.
        if (value.getClass().equals(String.class)) {
            sp.edit().putString(key.name(), (String) value).apply();
        } else if (value.getClass().equals(Boolean.class)) {
            sp.edit().putBoolean(key.name(), (Boolean) value).apply();
        } else if (value.getClass().equals(Integer.class)) {
            sp.edit().putInt(key.name(), (Integer) value).apply();
        } else if (value.getClass().equals(Float.class)) {
            sp.edit().putFloat(key.name(), (Float) value).apply();
        } else if (value.getClass().equals(Long.class)) {
            sp.edit().putLong(key.name(), (Long) value).apply();
        } else {
            sp.edit().putString(key.name(), new Gson().toJson(value)).apply();
        }
    }

    public static void putEncrypted(Context context, PreferencesKey key, Object value){
        // Non-string values become JSON first, so getDecrypted with the same class or Type can
        // parse them back.
        String source = !value.getClass().equals(String.class) ? new Gson().toJson(value) : (String) value;
        if (mKeyStoreHelper == null) {
            mKeyStoreHelper = new KeyStoreHelper(context);
        }
        // Stored in "local" as a String, which is where getDecrypted reads it.
        put(context, key, mKeyStoreHelper.encrypt(source));
    }

    /**
     * Only "local" is emptied; keys in other named files stay.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("local", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }

    public static boolean getGcmOrAlarmeSetting(Context context, String file, PreferencesKey key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Defaults to true when the key is unset, unlike get, which defaults a Boolean to false.
        return sp.getBoolean(key.name(), true);
    }

    public static void clearForKey(Context context, String key) {
        clearForKey(context, "local", key);
    }

    public static void clearForKey(Context context, String file, String key) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        sp.edit().remove(key).apply();
    }

    public static void deleteForName(Context context, String file) {
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        if (sp != null) {
            // Removes the whole named file, not only its entries.
            context.deleteSharedPreferences(file);
        }

    }

    public static boolean contains(Context context, PreferencesKey key) {
        return contains(context, "local", key);
    }

    public static boolean contains(Context context, String file, PreferencesKey key) {
        // Reports whether the key is present at all, whatever the value's type and whether it is
        // encrypted.
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        return sp.contains(key.name());
    }

}
