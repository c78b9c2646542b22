/*
 * Nullable string-to-int map read from the key map, defaulting to an empty HashMap.
 */
package dbx.weltavan.v9.login.model

import java.util.HashMap

data class CheckAvatarResultItem(
    val map: Map<String, Int>? = HashMap()
)
