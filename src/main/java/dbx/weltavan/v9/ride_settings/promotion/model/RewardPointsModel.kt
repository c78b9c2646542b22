package dbx.weltavan.v9.ride_settings.promotion.model

import dbx.weltavan.v9.base.model.api_object.PointSettingObj

import java.io.Serializable

/**
 * 集點
 */
data class RewardPointsModel (
    var pointSettingObj: PointSettingObj? = null,
    var isChecked: Boolean = false // 是否要使用
) : Serializable
