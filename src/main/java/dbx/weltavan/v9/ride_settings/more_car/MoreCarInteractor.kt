/*
 * Declares an empty class with no members or behaviour.
 */
package dbx.weltavan.v9.ride_settings.more_car

class MoreCarInteractor
