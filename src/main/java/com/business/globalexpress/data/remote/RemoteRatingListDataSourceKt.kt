/*
 * Relative path for the rating-list request, resolved against the Retrofit base URL.
 */
package com.business.globalexpress.data.remote

const val RATING_LIST = "api/cApp/RatingList"
