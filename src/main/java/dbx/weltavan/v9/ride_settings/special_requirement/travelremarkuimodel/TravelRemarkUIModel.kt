/*
 * Carries the remark text and the option list; it is Serializable so it can be passed between
 * screens.
 */
package dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel

import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import java.io.Serializable

data class TravelRemarkUIModel(
    val modifyRemark: String = "",
    val specOrderOptObjList: List<SpecOrderOptObj>? = null
) : Serializable
