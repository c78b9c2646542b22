/*
 * Maps each way of leaving a ride task to its wire string.
 */
package dbx.weltavan.v9.analytics.mixpanel

enum class RideTaskExitAction(val wireValue: String) {
    POP_BACK("pop_back"),
    RETURN_HOME("return_home")
}
