/*
 * Declares the passenger-data screen's contract. The presenter validates the name, phone and email
 * and reports the results through the view's error setters. It then sends the user back to address
 * editing or on to the call-car page through the router. In the view setters, the second flag
 * tells an empty value apart from an invalid one. The router gets unregister from
 * BaseContract.Router, and the interactor is an empty marker type.
 */
package dbx.weltavan.v9.japancallcar.passengerdata

import android.os.Bundle
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.payment.base.BaseContract

interface JapanCallCarDataContract {
    interface View {
        fun initCallCarEditBar(locationInfoList: ArrayList<EditAddedViewModel>)
        fun setPhoneErrorTextVisible(isShow: Boolean, isEmpty: Boolean)
        fun setEmailErrorTextVisible(isShow: Boolean, isEmpty: Boolean)
        fun setNameErrorTextVisible(isShow: Boolean)
        fun setMapPadding(locationInfoList: ArrayList<EditAddedViewModel>)
    }

    interface Presenter {
        fun bindView(view: View)
        fun initView(commonBean: CommonBean, args: Bundle?)
        fun clickEditAddress(chooseCarStatus: Boolean, isForEditAddress: Boolean)
        fun checkEmailAvailable(email: String?)
        fun checkPhoneNumberAvailable(phoneNumber: String?)
        fun callCarButtonClick(name: String?, sex: String, phoneNumber: String?, email: String?)
        fun checkNameAvailable(name: String?)
        fun setMapPadding()
        fun unDestroyView()

    }

    interface Router : BaseContract.Router {
        fun startEditAddress(chooseCarStatus: Boolean, currentCallCarType: Int, callCarGISGeocodeObjList: ArrayList<EditAddedViewModel>, isForEditAddress: Boolean)
        fun startCallCarPage(callCarType: Int, orderCompObj: OrderCompObj)
    }

    interface Interactor
}
