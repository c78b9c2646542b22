/*
 * Holds the forward map and its value-to-key reverse map together.
 */
package dbx.weltavan.v9.base.util

internal data class RemoteStringSnapshot(
    val cache: Map<String, String>,
    val reverseCache: Map<String, String>
)
