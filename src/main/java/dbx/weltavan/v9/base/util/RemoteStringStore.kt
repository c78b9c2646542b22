/*
 * Holds loaded remote strings behind one volatile snapshot, with lookups by key and by value. Each
 * load or clear swaps in a whole new snapshot, so a reader sees either the old pair of maps or the
 * new pair, never a mix.
 */
package dbx.weltavan.v9.base.util

object RemoteStringStore {

    @Volatile
    private var snapshot = RemoteStringSnapshot(
        cache = emptyMap(),
        reverseCache = emptyMap()
    )

    fun load(map: Map<String, String>) {
        val parsed = LinkedHashMap<String, String>()

        map.forEach { (key, value) ->
            parsed[key] = value.removeCDataWrapper()
        }

        val reverse = HashMap<String, String>(parsed.size)
        // Duplicate values keep the key seen first, since the LinkedHashMap follows the input
        // map's order and putIfAbsent never overwrites.
        parsed.forEach { (key, value) ->
            reverse.putIfAbsent(value, key)
        }

        snapshot = RemoteStringSnapshot(
            cache = parsed,
            reverseCache = reverse
        )
    }

    fun clear() {
        snapshot = RemoteStringSnapshot(
            cache = emptyMap(),
            reverseCache = emptyMap()
        )
    }

    internal fun get(key: String): String? {
        return snapshot.cache[key]
    }

    internal fun getKeyByValue(value: String): String? {
        return snapshot.reverseCache[value]
    }
}
