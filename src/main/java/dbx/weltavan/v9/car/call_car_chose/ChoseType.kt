/*
 * Tells whether a choice covers pickup only, drop-off only, or both.
 */
package dbx.weltavan.v9.car.call_car_chose

enum class ChoseType {
  PICKUP, DROP_OFF, BOTH
  ;

  fun isOnlyPickup(): Boolean = this == PICKUP
  fun isOnlyDropOff(): Boolean = this == DROP_OFF
  fun isBoth(): Boolean = this == BOTH
}
