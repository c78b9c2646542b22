/*
 * Sealed type with exactly two singleton cases, ToLarge and ToSmall.
 */
package dbx.weltavan.v9.car.new_ride_setting.logic

sealed interface MediumDragLock {
    object ToLarge : MediumDragLock
    object ToSmall : MediumDragLock
}
