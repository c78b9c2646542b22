package dbx.weltavan.v9.car.call_car_chose

const val ADD_FAV_HOME_BTN = 1
const val ADD_FAV_COMPANY_BTN = 2
const val ADD_NEW_FAV_BTN = 3
/**
 * Int.MAX_VALUE keeps this code apart from the button codes 1 to 3.
 */
const val REFRESH_ON_FAVORITE_RETURN = Int.MAX_VALUE
