/*
 * Three favorite-list layout modes, each carrying an Int code 0 to 2.
 */
package dbx.weltavan.v9.base.model.api_object

enum class FavoriteListLayoutSetType(val value: Int) {
    KEEP(0),
    STRETCH_UP(1),
    STRETCH_DOWN(2)
}
