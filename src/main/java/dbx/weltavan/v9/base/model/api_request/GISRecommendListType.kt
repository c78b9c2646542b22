/*
 * Kinds of recommendation list, each carrying the integer code in value.
 */
package dbx.weltavan.v9.base.model.api_request

enum class GISRecommendListType(val value: Int) {
    CATEGORY(1),
    RECOMMEND(2)
}
