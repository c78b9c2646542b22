/*
 * Declares no endpoints; MoreCarModule builds a Retrofit implementation of it.
 */
package dbx.weltavan.v9.ride_settings.more_car.api

interface MoreCarApi
