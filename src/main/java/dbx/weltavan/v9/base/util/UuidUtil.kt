/*
 * Returns a per-install identifier: the stored UUID if there is one, otherwise a new random
 * uppercase UUID that is saved under the UUID key and returned, so later calls give the same
 * value.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey

import java.util.UUID

object UuidUtil {
    fun getUUID(): String {
        return PreferenceDataStoreManager.getValue<String>(PreferenceDataStoreKey.UUID)
            .let {
                if (it.isNullOrEmpty()) {
                    val uuid = UUID.randomUUID().toString().uppercase()
                    PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.UUID, uuid)
                    uuid
                } else {
                    it
                }
            }
    }
}
