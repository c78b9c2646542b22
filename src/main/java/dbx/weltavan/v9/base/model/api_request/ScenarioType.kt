/*
 * Scenario kinds, each with an Int code; no constant uses code 1.
 */
package dbx.weltavan.v9.base.model.api_request

enum class ScenarioType(val value : Int) {
    APP_CALL_CAR(0),
    MANUAL_PAY(2),
    APPLE_PAY(3)
}
