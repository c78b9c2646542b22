/*
 * Defines the housekeeping entrance screen as four roles. The presenter keeps the picker
 * selections and asks the interactor for areas, plans, advanced options, billing text and home
 * images. The interactor answers each request through a success callback with a typed result or an
 * error callback with a message. The view draws what comes back, and the router opens the mine and
 * booking screens.
 */
package dbx.weltavan.v9.housekeeping.entrance

import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.HCSolutionObj
import dbx.weltavan.v9.base.model.api_result.GetBillingInfoResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionsResult
import dbx.weltavan.v9.base.model.api_result.GetLifeHomePageImagesResult
import dbx.weltavan.v9.base.model.api_result.GetOrderAdvOptionsResult
import dbx.weltavan.v9.base.model.api_result.GetSystemCityDistrictResult
import dbx.weltavan.v9.base.widget.DropdownOptionsView
import dbx.weltavan.v9.base.widget.picker.TextPickerOptionType
import dbx.weltavan.v9.payment.base.BaseContract

interface HousekeepingEntranceContract {
    interface Presenter : BaseContract.Presenter {
        fun savePickerSelectedResult(type: TextPickerOptionType, selectedIndex: Int)
        fun getCityStringList(): List<String>
        fun getDistrictStringList(): List<String>
        fun getOptionList(type: TextPickerOptionType): List<String>
        fun updateAreaList(selectedIndex: Int)
        fun getServicePlan()
        fun getOrderAdvOptions()
        fun advancedChecked(title: String, checked: Boolean, position: Int)
        /**
         * isChoosing defaults to false and is passed on to the booking screen, while
         * selectedPlanIndex has no default, so every caller must supply it.
         */
        fun launchBooking(isChoosing: Boolean = false, selectedPlanIndex: Int)
        fun launchMine(bundle: Bundle? = null)
        fun launchFeeInfo(billingInfo: String, imageUrl: String?)
        fun getSystemCityDistrict()
        fun getBillingInfo()
        fun getHomePageImages()
        fun setPlan(solution: HCSolutionObj)
    }


    interface Interactor : BaseContract.Interactor {
        /**
         * Each interactor request gets two callbacks: onSuccess with the typed API result, or
         * onError with a plain message string that the presenter either shows or turns into an
         * unavailable state.
         */
        fun getSystemCityDistrict(onSuccess: (GetSystemCityDistrictResult) -> Unit, onError: (String) -> Unit)
        fun getServicePlan(
            onSuccess: (GetHCSolutionsResult) -> Unit,
            onError: (String) -> Unit
        )

        fun getBillingInfo(
            onSuccess: (GetBillingInfoResult) -> Unit,
            onError: (String) -> Unit
        )

        fun getOrderAdvOptions(
            onSuccess: (GetOrderAdvOptionsResult) -> Unit,
            onError: (String) -> Unit
        )

        fun getHomeImages(
            onSuccess: (GetLifeHomePageImagesResult) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * The presenter calls this from onDestroyView, before it unregisters the router.
         */
        fun disposable()
    }

    interface View : BaseContract.View {
        /**
         * size is the number of entries currently in the presenter's selected advanced option
         * list.
         */
        fun updateCounting(size: Int)

        fun updateHomeImages(imageUrlList: List<String>?)

        fun setupAdvOptionRecycler(advOptions: List<String>)

        /**
         * The default body writes straight into the dropdown's selectionView, so a null text is
         * passed through to the view as it is.
         */
        fun setDropDownOptionViewText(dropdownOptionsView: DropdownOptionsView, text: String?) {
            dropdownOptionsView.selectionView.text = text
        }

        fun setNextStepBtnEnable(isEnabled: Boolean)

        fun setServiceAvailable(available: Boolean)

        fun showUpdateMessage()

        fun setBillingInfoContent(text: String, url: String?)

        fun updateSolutionList()

        fun updateServiceAreaList()

        /**
         * The presenter calls this just before it hands the booking bundle to the router.
         */
        fun setFragmentListener()
    }

    interface Router : BaseContract.Router {
        fun toMine(bundle: Bundle?)
        fun toBooking(bundle: Bundle?)
    }
}
