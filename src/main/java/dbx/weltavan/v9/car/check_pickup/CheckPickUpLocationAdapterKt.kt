/*
 * Integer type codes; the presenter stamps PLACE_TYPE_NONE onto fetched pickup points.
 */
@file:JvmName("CheckPickUpLocationAdapterKt")

package dbx.weltavan.v9.car.check_pickup

/** 此頁面不需要顯示地標 */
const val PLACE_TYPE_NONE = 0
const val CALL_CAR_CHOSE_TYPE = 1
const val CHECK_PICKUP_TYPE = 2
