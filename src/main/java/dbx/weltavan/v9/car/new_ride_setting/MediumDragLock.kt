/*
 * Closed two-case type whose singleton objects allow exhaustive when branches.
 */
package dbx.weltavan.v9.car.new_ride_setting

sealed interface MediumDragLock {
    object ToLarge : MediumDragLock
    object ToSmall : MediumDragLock
}
