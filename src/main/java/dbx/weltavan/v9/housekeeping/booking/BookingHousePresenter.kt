/*
 * Runs the house-cleaning booking screen. It keeps the booking object read from the screen
 * arguments and builds requests from its selected city, district, solution and advanced options.
 * It sends those requests through the interactor and turns the replies into local dates, shortened
 * time strings, housekeeper rows or a price for the view. setHouseKeepingObj has to run before the
 * request methods, or every booking-derived request field is null. Dates fetched for one
 * housekeeper are cached, so getHKServiceTimeList can answer without a network call. onDestroyView
 * disposes the interactor and unregisters the router.
 */
package dbx.weltavan.v9.housekeeping.booking

import android.content.Context
import android.os.Build
import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.CouponObj
import dbx.weltavan.v9.base.model.api_object.ServiceDateObj
import dbx.weltavan.v9.base.model.api_object.ServiceHKObj
import dbx.weltavan.v9.base.model.api_request.GetHCServiceAllDatesByConditionRequest
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_request.GetHKServiceDateTimeRequest
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.housekeeping.booking.data.HouseKeeper
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.payment.base.BasePresenter

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class BookingHousePresenter(
    private val appContext: Context,
    private val interactor: BookingHouseInteractor,
    private val router: BookingHouseRouter
) : BasePresenter(appContext), BookingHouseContract.Presenter {

    /**
     * Set only from the screen arguments, and only when they hold a matching object, so a missing
     * argument keeps the earlier value.
     */
    private var houseBookingObj: HouseBookingObj? = null
    /**
     * Date entries from the last getHKServiceDateTime reply, which getHKServiceTimeList reads. It
     * is null until that call succeeds and becomes null again when a reply has no dates.
     */
    private var hkServiceObjList: List<ServiceDateObj>? = null

    override fun getAppContext(): Context {
        return appContext
    }

    private fun getBookingHouseView(): BookingHouseContract.View? {
        return getView() as? BookingHouseContract.View
    }

    override fun goToConfirmPage(houseBookingObj: HouseBookingObj?, currentCouponObj: CouponObj?) {
        // A null booking returns early, so nothing is navigated.
        router.goToConfirmPage(houseBookingObj ?: return, currentCouponObj)
    }

    override fun getTimeList(date: LocalDate) {
        // The pattern writes year/month/day with slashes, the same form used for the start date
        // and the price request.
        val dateStr = date.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        val request = GetHCServiceAllDatesByConditionRequest(
            cityId = houseBookingObj?.selectedCity?.cityId?.toInt(),
            districtId = houseBookingObj?.selectedDistrict?.districtId?.toInt(),
            startDate = dateStr,
            needHKCount = houseBookingObj?.selectedSolution?.needHousekeeper?.toInt(),
            needHKHours = houseBookingObj?.selectedSolution?.needHours?.toInt(),
            advOption = houseBookingObj?.getAdvOptionsMap()
        )
        interactor.getHCServiceSomedayAllTimesByCondition(request, onSuccess = {
            val timeList = ArrayList<String>().apply {
                // This inner it shadows the response. Each time keeps the text before its last
                // colon, so "09:30:00" becomes "09:30". A value with no colon is kept whole.
                it.data?.serviceAllTimes?.forEach {
                    it.serviceTime?.let { time ->
                        add(time.substringBeforeLast(":"))
                    }
                }
            }

            getBookingHouseView()?.updateTimeList(timeList)
        }) {
            // The trailing lambda is the error callback.
            getBookingHouseView()?.showErrorMsgUI(it)
        }
    }

    override fun getHCServiceAllDatesByCondition() {
        // Today in the device's default zone is sent as the first date to search from.
        val localDate = LocalDate.now()
        val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        val request = GetHCServiceAllDatesByConditionRequest(
            cityId = houseBookingObj?.selectedCity?.cityId?.toInt(),
            districtId = houseBookingObj?.selectedDistrict?.districtId?.toInt(),
            startDate = localDate.format(formatter),
            needHKCount = houseBookingObj?.selectedSolution?.needHousekeeper?.toInt(),
            needHKHours = houseBookingObj?.selectedSolution?.needHours?.toInt(),
            advOption =  houseBookingObj?.getAdvOptionsMap()
        )
        // A null date list shows the cannot-book message and skips the update that follows. An
        // empty list is not null, so it shows no message and sends an empty list to the view.
        interactor.getHCServiceAllDatesByCondition(request, onSuccess = { result ->

            if (result.data?.serviceAllDates == null) {
                // 沒有時間列表，不可預約
                getBookingHouseView()?.showCannotBookMessage()
            }

            result.data?.serviceAllDates?.mapNotNull {
                // Each serviceDate is read as epoch milliseconds. A non-numeric value is dropped
                // instead of failing the whole list.
                it.serviceDate?.toLongOrNull()?.let { date ->
                    val instant = Instant.ofEpochMilli(date)
                    // The conversion uses the device zone, so the same instant can fall on a
                    // different day on devices set to other zones.
                    instant.atZone(ZoneId.systemDefault()).toLocalDate()
                }
            }?.let { linkList ->
                getBookingHouseView()?.updateAvailableDateList(linkList)
            }

        }, onError = {
            getBookingHouseView()?.showErrorMsgUI(it)
        })
    }

    override fun setHouseKeepingObj(arguments: Bundle?) {
        arguments?.let {
            // From API 33 the typed getSerializable is used. Older versions cast with as?, so an
            // object of another type gives null.
            val roomObj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    it.getSerializable(
                        "HOUSE_BOOKING_OBJ",
                        HouseBookingObj::class.java
                    ) else
                    it.getSerializable("HOUSE_BOOKING_OBJ") as? HouseBookingObj

            roomObj?.let { obj ->
                this.houseBookingObj = obj
            }
        }
    }

    override val houseKeepingObj: HouseBookingObj?
        get() = this.houseBookingObj


    override fun getCustomerTop5ServiceHK() {
        // A null or empty housekeeper list shows the cannot-assign view and leaves the housekeeper
        // list unchanged.
        interactor.getCustomerTop5ServiceHK(BaseRequest(), onSuccess = {

            val cannotAssign = it.data?.serviceHouseKeepers.isNullOrEmpty()
            getBookingHouseView()?.setCannotAssignViewVisibility(cannotAssign)

            if (cannotAssign.not()) {
                getHouseKeeperList(it.data?.serviceHouseKeepers)
            }

        }, onError = {
            getBookingHouseView()?.showErrorMsgUI(it)
        })
    }

    private fun getHouseKeeperList(serviceList: List<ServiceHKObj>?) {
        val filterList = ArrayList<HouseKeeper>()
        serviceList?.forEach {

            // The third argument marks whether the housekeeper serves the district currently
            // chosen in the booking.
            val filterHouseKeeper = HouseKeeper(
                it.hKName, it.hKPhoto,
                checkHKAvailable(it.serviceAreas?.districtId)
            )
            filterList.add(filterHouseKeeper)
        }

        getBookingHouseView()?.updateHouseKeeperList(filterList)

    }

    override fun getHKServiceDateTime(hKName: String) {
        // The cache is replaced before the mapping, even when the reply carries no dates.
        interactor.getHKServiceDateTime(GetHKServiceDateTimeRequest(hKName = hKName), onSuccess = {
            val datas = it.data?.hKServiceDateTimes?.dates
            this.hkServiceObjList = datas
            datas?.mapNotNull { serviceDateObj ->
                serviceDateObj.date?.toLongOrNull()?.let { date ->
                    val instant = Instant.ofEpochMilli(date)
                    instant.atZone(ZoneId.systemDefault()).toLocalDate()
                }
            }?.let { linkList ->
                getBookingHouseView()?.updateAvailableDateList(linkList)
            }
        }, onError = {
            getBookingHouseView()?.showErrorMsgUI(it)
        })
    }

    override fun getHKServiceTimeList(date: LocalDate) {
        // Each stored date is converted from epoch millis to a local date in the system zone, the
        // same conversion used when the available dates were shown, and compared with the date.
        // A stored date that is not numeric never matches, and the time list is then
        // empty.
        val timeList =
            hkServiceObjList?.firstOrNull { it.date?.toLongOrNull()?.let { d -> Instant.ofEpochMilli(d).atZone(ZoneId.systemDefault()).toLocalDate() } == date }

        // Uses the same last-colon trim as getTimeList. No matching date gives an empty list.
        val allTimes = ArrayList<String>().apply {
            timeList?.times?.forEach {
                it.serviceTime?.let { time ->
                    add(time.substringBeforeLast(":"))
                }
            }
        }

        getBookingHouseView()?.updateTimeList(allTimes)
    }

    /**
     * Returns true only when a district is selected, the list exists and it contains that id.
     * Either value missing counts as unavailable.
     */
    private fun checkHKAvailable(districtList: List<String>?): Boolean {
        val districtId = this.houseBookingObj?.selectedDistrict?.districtId
        if (districtId != null && districtList != null) {
            return districtList.contains(districtId)
        } else {
            return false
        }
    }

    override fun getHCSolutionPrice() {
        interactor.getHCSolutionPrice(
            GetHCSolutionPriceRequest(
            solutionId = houseBookingObj?.selectedSolution?.id,
            serviceDate = houseBookingObj?.date?.replace("-", "/")
            , serviceTime = houseBookingObj?.time),
            onSuccess = {result ->
                getBookingHouseView()?.let {
                    // A null price is passed through as null rather than as the text "null".
                    it.updateHCSolutionPrice(result.data?.solutionPrice?.toString())
                }
            }, onError = {
                getBookingHouseView()?.showErrorMsgUI(it)
            })
    }

    override fun onDestroyView()    {
        super.onDestroyView()
        // Disposing the interactor here ends its work when the view is torn down, before the
        // router is unregistered.
        interactor.disposable()
        router.unregister()
    }

}
