/*
 * Returns a per-install identifier kept in preferences. On first use it creates an uppercase
 * random UUID and saves it, so later calls return the same value.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class TokenUtil {

	public static String getUUID(Context context) {
		String uuid = PreferencesManager.get(context, PreferencesKey.UUID, String.class);
		if (StringUtil.isStrNullOrEmpty(uuid)) {
			uuid = UUID.randomUUID().toString().toUpperCase();
			PreferencesManager.put(context, PreferencesKey.UUID, uuid);
		}
		
		return uuid;
	}

	public static String getDeviceUUID(Context context){
		// Reads the copy stored with the "55688" argument first. If that is absent, the
		// default-store UUID is copied there, or a new one if that is absent too; a UUID made here
		// is not written to the default store.
		String uuid = PreferencesManager.get(context, "55688", PreferencesKey.UUID, String.class);
		if(TextUtils.isEmpty(uuid)){
			uuid = PreferencesManager.get(context, PreferencesKey.UUID, String.class);
			if (TextUtils.isEmpty(uuid)) {
				uuid = UUID.randomUUID().toString().toUpperCase();
			}
			PreferencesManager.put(context, "55688", PreferencesKey.UUID, uuid);
		}

		return uuid;
	}
}
