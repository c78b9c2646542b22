/*
 * Holds one immutable snapshot of the remark screen: a loading flag, optional error text, the
 * offered options, and the current selection with its free text.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel

data class TravelRemarkUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val specialRequirementList: List<SpecOrderOptObj>? = null,
    val travelRemarkUIModel: TravelRemarkUIModel? = null
)
