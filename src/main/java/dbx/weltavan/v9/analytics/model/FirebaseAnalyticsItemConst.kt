/*
 * Item-level analytics values, including a search-car prefix that ends in an underscore.
 */
package dbx.weltavan.v9.analytics.model

const val GA_TYPE_PAYMENT_INFO = "payment_info"
const val GA_NAME_SCANNED = "scanned"
const val GA_NAME_NOT_SCANNED = "not_scanned"
const val GA_NAME_SEARCH_CAR_AD = "search_car_ad_"
