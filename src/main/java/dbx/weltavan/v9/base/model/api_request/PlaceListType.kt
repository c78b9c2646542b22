/*
 * Gives each place-list kind a fixed integer code: CATEGORY 1, RECOMMEND 2.
 */
package dbx.weltavan.v9.base.model.api_request

enum class PlaceListType(val value: Int) {
    CATEGORY(1),
    RECOMMEND(2),
}
