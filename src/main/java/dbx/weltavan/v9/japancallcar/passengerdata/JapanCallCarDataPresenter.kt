/*
 * Turns the arguments and input of the passenger-data screen into an order and hands it to the
 * router. initView has to follow bindView, because it pushes the location list read from the
 * arguments to the view. The check methods report their results through the view.
 * callCarButtonClick builds an OrderCompObj from the first two locations and the entered fields.
 * After unDestroyView drops the view, all view calls are skipped.
 */
package dbx.weltavan.v9.japancallcar.passengerdata

import android.os.Build
import android.os.Bundle
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.CallerInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import java.io.Serializable

class JapanCallCarDataPresenter(
    private val interactor: JapanCallCarDataInteractor,
    private val router: JapanCallCarDataContract.Router,
): JapanCallCarDataContract.Presenter {

    private var contractView: JapanCallCarDataContract.View? = null
    private var commonBean: CommonBean? = null
    /**
     * Starts as the TAXI value, but initView overwrites it. Bundle.getInt gives 0 when the key is
     * missing, and the field becomes null when there are no arguments.
     */
    private var currentCarCarType: Int? = CallCarType.TAXI.value
    private var locationInfoList: ArrayList<EditAddedViewModel> = arrayListOf()

    override fun bindView(view: JapanCallCarDataContract.View) {
        contractView = view
    }

    override fun initView(commonBean: CommonBean, args: Bundle?) {
        this.commonBean = commonBean
        currentCarCarType = args?.getInt("KEY_CALL_CAR_TYPE")
        val currentCarLocationInfo = args?.let {
            // The typed getSerializable overload exists from API 33 on
            val serializable: Serializable? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("CURRENT_CALL_CAR_MODEL", ArrayList::class.java)
            } else {
                it.getSerializable("CURRENT_CALL_CAR_MODEL") as? ArrayList<*>
            }
            (serializable as? ArrayList<*>)?.filterIsInstance<EditAddedViewModel>()?.let { list -> ArrayList(list) }
        }
        // If the list is missing, the empty default stays. filterIsInstance has already dropped
        // any element that is not an EditAddedViewModel.
        if (currentCarLocationInfo != null) locationInfoList = currentCarLocationInfo

        contractView?.initCallCarEditBar(locationInfoList)
    }

    override fun clickEditAddress(chooseCarStatus: Boolean, isForEditAddress: Boolean) {
        // Uses the type held in commonBean, falling back to BOOKING_TAXI, rather than the type
        // read from the arguments.
        val currentCallCarType = commonBean?.currentCallCarType ?: CallCarType.BOOKING_TAXI.value
        router.startEditAddress(chooseCarStatus, currentCallCarType, locationInfoList, isForEditAddress)
    }

    override fun checkEmailAvailable(email: String?) {
        if (email == null) {
            contractView?.setEmailErrorTextVisible(true, true)
            return
        }
        contractView?.setEmailErrorTextVisible(!isEmailAddressAvailable(email) ,email.isEmpty())
    }

    override fun checkPhoneNumberAvailable(phoneNumber: String?) {
        if (phoneNumber == null) {
            contractView?.setPhoneErrorTextVisible(true, true)
            return
        }
        // Only the length is checked, so 10 or 11 characters pass. "0312345678" hides the error,
        // and "" shows it with the empty flag set.
        contractView?.setPhoneErrorTextVisible(!(phoneNumber.length >= 10 && phoneNumber.length <= 11), phoneNumber.isEmpty())
    }

    override fun callCarButtonClick(
        name: String?,
        sex: String,
        phoneNumber: String?,
        email: String?
    ) {
        // Returns with no feedback when any field is null. At least one location must be present,
        // because index 0 supplies the pickup point.
        if (phoneNumber == null || name == null || email == null) return

        val orderCompObj = OrderCompObj().apply {
            this.srvType = OrderInfoSvcType.JpNow.value.toString()
            this.custPhone = phoneNumber
            this.custName = name
            this.mailAddress = email
            this.sex = sex
            this.amount = 1
            this.onLat = locationInfoList[0].locationInfo?.lat
            this.onLng = locationInfoList[0].locationInfo?.lng
            this.onPremises = locationInfoList[0].locationInfo?.address
            // The drop-off fields are filled only when a second location exists.
            if (locationInfoList.size > 1) {
                this.offLat = locationInfoList[1].locationInfo?.lat
                this.offLng = locationInfoList[1].locationInfo?.lng
                this.offPremises = locationInfoList[1].locationInfo?.address
            }
            this.caller = CallerInfoObj().apply {
                appVersion = commonBean?.appVersion
            }
        }

        // With no arguments, the type is null and no navigation happens.
        currentCarCarType?.let {
            router.startCallCarPage(it, orderCompObj)
        }
    }

    override fun checkNameAvailable(name: String?) {
        contractView?.setNameErrorTextVisible(name.isNullOrEmpty())
    }

    override fun setMapPadding() {
        contractView?.setMapPadding(locationInfoList)
    }

    override fun unDestroyView() {
        contractView = null
    }

    private fun isEmailAddressAvailable(email: String): Boolean {
        return Regex("^[a-zA-Z0-9._-]+@[a-zA-Z0-9._-]+(\\.[a-zA-Z0-9._-]+)+\$").matches(email)
    }
}
