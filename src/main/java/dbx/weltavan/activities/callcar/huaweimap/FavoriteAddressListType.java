/*
 * Gson type token for List<MyFavoriteAddressObj>, so the element type survives erasure when JSON
 * is parsed; it also holds the given activity.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import com.google.gson.reflect.TypeToken;

import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;

import java.util.List;

class FavoriteAddressListType extends TypeToken<List<MyFavoriteAddressObj>> {
    final HuaweiChoseAddressActivity activity;

    FavoriteAddressListType(HuaweiChoseAddressActivity activity) {
        this.activity = activity;
    }
}
