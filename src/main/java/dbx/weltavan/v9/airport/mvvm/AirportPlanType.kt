/*
 * Airport plan choices, where typeName is the label sent to analytics when a plan is selected.
 */
package dbx.weltavan.v9.airport.mvvm

enum class AirportPlanType(val typeName: String) {
    UNSELECTED(""),
    OUTBOUND("出國送機"),
    INBOUND("回國接機")
}
