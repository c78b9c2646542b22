/*
 * Holds a string-to-int map sent under the key map, starting as a synchronized HashMap.
 */
package dbx.weltavan.v9.login.model

import java.util.Collections
import java.util.HashMap

data class CheckAvatarRequestItem(
    var map: MutableMap<String, Int> = Collections.synchronizedMap(HashMap<String, Int>())
)
