/*
 * Declares a shared integer tag constant for suggested points.
 */
package dbx.weltavan.v9.car.model.polygon

const val SUGGEST_POINT_TAG = 9999
