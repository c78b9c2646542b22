/*
 * Supplies the presenter with the special requirement options for a service type, read from the
 * order info page result held in the injected CommonBean. The result may be null.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

class SpecialRequirementInteractor constructor(
    private val commonBean: CommonBean
) : SpecialRequirementContract.Interactor {

    override fun getSpecialRequirementList(serviceType: OrderInfoSvcType): List<SpecOrderOptObj>? {
        return commonBean.orderInfoPageResult.getSettingsForSpecialRequirement(serviceType)
    }
}
