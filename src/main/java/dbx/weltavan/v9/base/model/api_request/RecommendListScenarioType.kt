/*
 * Scenarios for a recommendation list, each tied to a fixed integer code.
 */
package dbx.weltavan.v9.base.model.api_request

/**
 * Codes run from 1 to 8 in declaration order.
 */
enum class RecommendListScenarioType(val value: Int) {
    START(1),
    END(2),
    FAVORITE_ADD(3),
    FAVORITE_EDIT(4),
    ADD_STOP(5),
    ADD_END(6),
    EDIT_END(7),
    EDIT_STOP(8)
}
