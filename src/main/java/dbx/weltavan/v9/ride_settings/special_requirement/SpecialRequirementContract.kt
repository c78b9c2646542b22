/*
 * Declares the view, presenter, interactor and router roles for a special-requirement screen. The
 * presenter binds a view, receives a Bundle on creation, and the view gets a possibly null option
 * list that the interactor looks up per service type.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.os.Bundle
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType

interface SpecialRequirementContract {
    interface View {
        fun publishData(specOrderOptObjList : List<SpecOrderOptObj>?)
    }

    interface Presenter {
        fun bindView(view: View)

        fun unbindView()

        fun onViewCreated(arguments: Bundle?)

        fun onCloseClicked()
    }

    interface Interactor {
        fun getSpecialRequirementList(serviceType: OrderInfoSvcType) : List<SpecOrderOptObj>?
    }

    interface Router {
        fun confirm()

        fun dismiss()
    }
}
