/*
 * Empty class with no members, constructor parameters or behavior.
 */
package dbx.weltavan.v9.ride_settings.more_car.data

class MoreCarRepo
