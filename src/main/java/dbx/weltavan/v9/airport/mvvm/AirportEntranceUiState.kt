/*
 * Immutable screen state: the chosen plan, null until one is picked, and whether any airport
 * reservation exists.
 */
package dbx.weltavan.v9.airport.mvvm

data class AirportEntranceUiState(
    val selectedPlan: AirportPlanType? = null,
    val hasAirportReservation: Boolean = false
)
