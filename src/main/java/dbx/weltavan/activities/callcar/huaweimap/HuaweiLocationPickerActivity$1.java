/*
 * Describes the generic type Map<String, String> as a Gson TypeToken, so Gson can turn a JSON
 * object into a string-to-string map.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class HuaweiLocationPickerActivity$1 extends TypeToken<Map<String,String>>{

    final HuaweiLocationPickerActivity this$0;

    HuaweiLocationPickerActivity$1(HuaweiLocationPickerActivity activity) {
        super();
        this$0 = activity;
    }
}
