/*
 * Runs the housekeeping entrance screen. It fetches areas, plans, advanced options, billing text
 * and home images through the interactor and caches the lists in its own mutable fields. Picker
 * choices arrive as indexes and are looked up in those cached lists, so a list must be loaded
 * before its indexes mean anything. launchBooking fills any missing choice with the first list
 * entry, packs everything into a serializable booking object and passes it to the router. Every
 * view call goes through a safe cast of getView(), so it is skipped when there is no contract
 * view.
 */
package dbx.weltavan.v9.housekeeping.entrance

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventBillingExplained
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventHouseReserved
import dbx.weltavan.v9.base.model.api_object.HCSolutionObj
import dbx.weltavan.v9.base.model.api_object.OptionsObj
import dbx.weltavan.v9.base.model.api_result.CitiesObj
import dbx.weltavan.v9.base.model.api_result.ZipsObj
import dbx.weltavan.v9.base.widget.picker.TextPickerOptionType
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.dialog.InfoBottomSheetDialog
import dbx.weltavan.v9.payment.base.BasePresenter

class HousekeepingEntrancePresenter(
    private val appContext: Context,
    private val interactor: HousekeepingEntranceInteractor,
    private val router: HousekeepingEntranceRouter
) : BasePresenter(appContext), HousekeepingEntranceContract.Presenter {

    /**
     * Holds the cities of all areas flattened into one list, while areaList holds the districts of
     * one city at a time: the first city after loading, then whichever city updateAreaList is
     * given.
     */
    private val cityList: MutableList<CitiesObj> = mutableListOf()
    private val areaList: MutableList<ZipsObj> = mutableListOf()
    private val solutionList: MutableList<HCSolutionObj> = mutableListOf()
    private val advanceList: MutableList<OptionsObj> = mutableListOf()
    /**
     * Gets one add for each check event and loses one occurrence for each uncheck, and its size is
     * the count shown by updateCounting.
     */
    private val selectedAdvance: MutableList<OptionsObj> = mutableListOf()

    private var selectedCity: CitiesObj? = null
    private var selectedDistrict: ZipsObj? = null
    private var selectedSolution: HCSolutionObj? = null

    private var isNeedForceUpdate = false


    private fun getFragment() = getView() as? Fragment

    private fun getContractView(): HousekeepingEntranceContract.View? {
        return getView() as? HousekeepingEntranceContract.View
    }

    override fun launchBooking(isChoosing: Boolean, selectedPlanIndex: Int) {
        // While isNeedForceUpdate is set, booking is blocked and the view only shows the update
        // message.
        if (isNeedForceUpdate) {
            getContractView()?.showUpdateMessage()
            return
        }

        // A picker the user never touched falls back to the first entry. For example, with three
        // cities loaded and none picked, city index 0 is booked.
        if (selectedCity == null && cityList.isNotEmpty()) {
            selectedCity = cityList[0]
        }

        if (selectedDistrict == null && areaList.isNotEmpty()) {
            selectedDistrict = areaList[0]
        }

        if (selectedSolution == null && solutionList.isNotEmpty()) {
            selectedSolution = solutionList[0]
        }

        val city = selectedCity
        val district = selectedDistrict
        val plan = selectedSolution
        val advance = selectedAdvance
        // If a list is still empty and nothing was picked, the method returns without navigating
        // and without telling the view.
        if (city == null || district == null || plan == null) return

        // solutionList, advanceList and selectedAdvance go in as the presenter's own mutable
        // lists, while solutionStringList is a freshly built list.
        val bookingObj = HouseBookingObj(
            selectedSolution = plan, selectedCity = city, selectedDistrict = district,
            selectedAdvance = advance, solutionList = solutionList, solutionStringList = getSolutionStringList().toMutableList(),
            advanceList = advanceList, selectedPlanIndex = selectedPlanIndex,
        )
        // The view's listener is set before navigation, so it is already in place when the booking
        // screen opens.
        getContractView()?.setFragmentListener()
        val bundle = Bundle()
        bundle.putBoolean("CHOOSING", isChoosing)
        bundle.putSerializable("HOUSE_BOOKING_OBJ", bookingObj)
        setMixpanelEventHouseReserved(bookingObj)
        router.toBooking(bundle)
    }

    override fun launchMine(bundle: Bundle?) {
        router.toMine(bundle)
    }

    override fun advancedChecked(title: String, checked: Boolean, position: Int) {
        if (checked) {
            // getOrNull ignores positions outside advanceList. For example, checking position 2
            // and then unchecking it sends a count of 1 and then 0.
            advanceList.getOrNull(position)?.let { selectedAdvance.add(it) }
        } else {
            advanceList.getOrNull(position)?.let { selectedAdvance.remove(it) }
        }
        getContractView()?.updateCounting(selectedAdvance.size)
    }

    override fun launchFeeInfo(billingInfo: String, imageUrl: String?) {
        // Returns without showing the dialog when the view is not a Fragment or has no activity.
        val manager = getFragment()?.activity?.supportFragmentManager ?: return
        val title = getFragment()!!.getString(R.string.call_car_description)
        InfoBottomSheetDialog(
            infoTitle = title,
            infoText = billingInfo,
            image = imageUrl,
            positive = getFragment()?.getString(R.string.close),
            buttonBackground = R.drawable.bg_clean_next_btn,
        ).show(manager, InfoBottomSheetDialog::class.java.name)
        setMixpanelEventBillingExplained()
    }

    override fun setPlan(solution: HCSolutionObj) {
        selectedSolution = solution
    }

    override fun getSystemCityDistrict() {
        // Merges the cities of every area in order. Two areas with 2 and 1 cities give 3 cities,
        // but availability is judged only on the first city's zips.
        interactor.getSystemCityDistrict(onSuccess = { serviceAreaResult ->
            val districtList = mutableListOf<CitiesObj>()

            serviceAreaResult.data?.areas?.forEach { area ->
                area.cities?.let {
                    districtList.addAll(it)
                }
            }

            val districtZips = districtList.getOrNull(0)?.zips

            if (districtList.isNullOrEmpty() || districtZips.isNullOrEmpty()) {
                getContractView()?.setServiceAvailable(false)
            } else {
                // The lists are replaced before the view is told to refresh, so the view reads the
                // new data.
                updateCityList(districtList)
                updateDistrictList(districtZips)
                getContractView()?.updateServiceAreaList()
                getContractView()?.setServiceAvailable(true)
            }
        }) {
            // On error the screen is marked unavailable and the next-step button is disabled,
            // while cached lists keep whatever they held before.
            getContractView()?.setServiceAvailable(false)
            getContractView()?.setNextStepBtnEnable(false)
        }
    }

    override fun getCityStringList(): List<String> {
        val strings = mutableListOf<String>()
        cityList.forEach {
            // Cities whose name is null are skipped.
            it.cityName?.let { text ->
                strings.add(text)
            }
        }
        return strings
    }

    override fun getDistrictStringList(): List<String> {
        val strings = mutableListOf<String>()
        areaList.forEach {
            it.districtName?.let { text ->
                strings.add(text)
            }
        }
        return strings
    }

    override fun getOptionList(type: TextPickerOptionType): List<String> {
        return when (type) {
            // PICKER_PLAN, and any other type, falls to the else branch and gets the plan
            // subNames.
            TextPickerOptionType.PICKER_CITY -> getCityStringList()
            TextPickerOptionType.PICKER_AREA -> getDistrictStringList()
            else -> getSolutionStringList()
        }
    }

    private fun getSolutionStringList(): List<String> {
        return solutionList.map { it.subName }
    }

    override fun updateAreaList(selectedIndex: Int) {
        // Swaps in the zips of the city at the index and resets the district to the first one. An
        // index out of range or null zips leaves both unchanged, and selectedCity itself is only
        // set by savePickerSelectedResult.
        cityList.getOrNull(selectedIndex)?.let {
            it.zips?.let { zips ->
                updateDistrictList(zips)
                selectedDistrict = areaList.getOrNull(0)
            }
        }
    }

    override fun getServicePlan() {
        // An empty or missing solution list marks the service unavailable and keeps the previously
        // cached plans.
        interactor.getServicePlan(onSuccess = { result ->
            val resultList = result.data?.hCSolution

            if (resultList.isNullOrEmpty()) {
                getContractView()?.setServiceAvailable(false)
            } else {
                updateSolutionList(resultList)
                getContractView()?.updateSolutionList()
                getContractView()?.setServiceAvailable(true)
            }
        }) {
            getContractView()?.setServiceAvailable(false)
            getContractView()?.setNextStepBtnEnable(false)
        }
    }

    override fun getOrderAdvOptions() {
        // When advOptions is null, advanceList keeps its old entries but the recycler is still set
        // up, with an empty list.
        interactor.getOrderAdvOptions(onSuccess = { result ->

            result.data?.advOptions?.let { options ->
                updateAdvanceList(options)
            }

            val options = mutableListOf<String>()

            result.data?.advOptions?.forEach { optionsObj ->
                options.add(optionsObj.optionText)
            }
            getContractView()?.setupAdvOptionRecycler(options)
        }) {
            getContractView()?.showErrorMsgUI(it)
        }
    }

    override fun savePickerSelectedResult(type: TextPickerOptionType, selectedIndex: Int) {
        when (type) {
            // An index out of range stores null, and launchBooking then replaces that null with
            // the first entry.
            TextPickerOptionType.PICKER_CITY -> selectedCity = cityList.getOrNull(selectedIndex)
            TextPickerOptionType.PICKER_AREA -> selectedDistrict =
                areaList.getOrNull(selectedIndex)
            TextPickerOptionType.PICKER_PLAN -> selectedSolution =
                solutionList.getOrNull(selectedIndex)
        }
    }

    override fun getBillingInfo() {
        interactor.getBillingInfo(onSuccess = { result ->
            result.data?.billingInfo?.let {
                // Each "<br/>" tag becomes a newline, so "A<br/>B" shows as two lines. Nothing is
                // sent when billingInfo is null, while billingPhoto may be null on its own.
                val content = it.replace("<br/>", "\n")
                getContractView()?.setBillingInfoContent(content, result.data.billingPhoto)
            }
        }, onError = {
            getContractView()?.showErrorMsgUI(it)
        })
    }

    override fun getHomePageImages() {
        interactor.getHomeImages({ it ->
            getContractView()?.updateHomeImages(it.data?.homePageImages)
        }, {
            getContractView()?.showErrorMsgUI(it)
        })
    }

    private fun updateDistrictList(districtList: List<ZipsObj>) {
        // Clearing and refilling keeps the same list object, so every holder of this reference
        // sees the new contents.
        areaList.clear()
        areaList.addAll(districtList)
    }

    private fun updateCityList(cities: List<CitiesObj>) {
        cityList.clear()
        cityList.addAll(cities)
    }

    private fun updateSolutionList(solution: List<HCSolutionObj>) {
        solutionList.clear()
        solutionList.addAll(solution)
    }

    private fun updateAdvanceList(advance: List<OptionsObj>) {
        advanceList.clear()
        advanceList.addAll(advance)
    }

    override fun onDestroyView() {
        // The base cleanup runs first, then the interactor is disposed, then the router is
        // unregistered.
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }


}
