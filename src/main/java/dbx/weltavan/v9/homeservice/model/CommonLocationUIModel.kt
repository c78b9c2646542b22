/*
 * UI data for one common location entry; type holds a CommonLocationType code as a raw Int.
 */
package dbx.weltavan.v9.homeservice.model

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

data class CommonLocationUIModel (
    val gisGeocodeObj: GISGeocodeObj?,
    val name: String?,
    val type: Int? = CommonLocationType.FAVORITE.value/*-1:歷史紀錄, 0:新增地點, 1:常去地點, 2:公司, 其他> 99:ㄧ般收藏地點*/,
    var distance: Float? = null,
    val orderTimeUTCT: Long? = -1L,
)
