package dbx.weltavan.v9.homeservice.model

/**
 * Every field may be null. type is compared against MoreServiceType values, while actionType is
 * the backend's action code.
 */
data class MoreServiceUIModel (
    val order: Int? = null,
    val icon: Int? = null,
    val title: String? = null,
    val type: Int? = null,//對應客戶端叫車類型
    val actionType: Int? = null,//對應 後端Action API Type
    val contentUrl: String? = null,
    val languageKeyTitle: String? = null,
    val languageKeyContext: String? = null,
)


private const val JUMP_START_VALUE = 1//发电
private const val DESIGNATED_DRIVER_VALUE = 2//代驾
private const val AIRPORT_TAXI_VALUE = 3//接送机
private const val ASSIST_VALUE = 4//小助手
private const val MOVING_VALUE = 5//搬家
private const val LAUNDRY_VALUE = 6//送洗衣
private const val LIFE_VALUE = 7//生活
private const val SHOPPING_VALUE = 8//超商点餐
private const val AIR_CON_CLEANING_VALUE = 9//冷气清洗
private const val GLOBAL_EXPRESS_VALUE = 10 //站到站
