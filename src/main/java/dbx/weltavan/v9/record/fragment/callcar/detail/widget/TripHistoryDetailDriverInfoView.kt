/*
 * Shows a driver's details for a trip-history record, or a no-data message in their place. A
 * caller first sets an OnActionClickListener, then calls show() or showNoData(). show() picks a
 * layout by the ride's service type: for the JpNow type, only the alternate driver view is shown,
 * and the evaluation and action views are hidden. For every other type, the small driver card, the
 * evaluation view and the action view are filled from the same DriverDetailObj. Clicks from the
 * evaluation and action child views are passed on through this view's single listener.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dbx.weltavan.databinding.ViewTripHistoryDetailDriverInfoBinding
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj
import dbx.weltavan.v9.base.model.api_object.RideContentObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel

class TripHistoryDetailDriverInfoView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout. It is declared above the init block, so it exists before initListener() runs.
     */
    private val binding: ViewTripHistoryDetailDriverInfoBinding =
        ViewTripHistoryDetailDriverInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * It stays null until setOnActionClickListener() is called. Child clicks that happen before
     * then are dropped by the ?. calls.
     */
    private var onActionClickListener: OnActionClickListener? = null

    init {
        initListener()
    }

    fun setOnActionClickListener(onActionClickListener: OnActionClickListener) {
        this.onActionClickListener = onActionClickListener
    }

    /**
     * Each of the three setters checks the service type again on its own, so the driver card,
     * evaluation and action views always switch together for the same ride.
     */
    fun show(driverDetailObj: DriverDetailObj, rideContentObj: RideContentObj?) {
        binding.tvNoData.visibility = View.GONE
        binding.clContainer.visibility = View.VISIBLE
        setDriverInfoView(driverDetailObj, rideContentObj)
        setDriverEvaluateView(driverDetailObj, rideContentObj)
        setDriverActionView(driverDetailObj, rideContentObj)
    }

    /**
     * This only swaps visibility; the child views keep whatever data a previous show() put in
     * them.
     */
    fun showNoData() {
        binding.tvNoData.visibility = View.VISIBLE
        binding.clContainer.visibility = View.GONE
    }

    fun setFavoriteAction(isFavorite: Boolean) {
        binding.viewAction.setFavoriteTextStyle(isFavorite)
    }

    fun setRefusedAction(isRefused: Boolean) {
        binding.viewAction.setRefusedTextStyle(isRefused)
    }

    /**
     * Reads the state from the action view, so it reflects the latest click or setFavoriteAction()
     * call.
     */
    fun getFavoriteStatus(): Boolean {
        return binding.viewAction.getFavoriteStatus()
    }

    fun getRefusedStatus(): Boolean {
        return binding.viewAction.getRefusedStatus()
    }

    /**
     * Both child views report to this view, which relays each event unchanged to the outer
     * listener.
     */
    private fun initListener() {
        binding.viewEvaluation.setOnEvaluationClickListener(object :
            TripHistoryDetailDriverEvaluationView.OnEvaluationClickListener {
            override fun onEvaluateClick(rating: Float, driverDetailObj: DriverDetailObj) {
                onActionClickListener?.onEvaluateClick(rating, driverDetailObj)
            }

        })

        binding.viewAction.setOnActionClickListener(object :
            TripHistoryDetailDriverActionView.OnActionClickListener {
            override fun onFavoriteDriverClick(isFavorite: Boolean) {
                onActionClickListener?.onFavoriteDriverClick(isFavorite)
            }

            override fun onRefusedDriverClick(isRefused: Boolean) {
                onActionClickListener?.onRefusedDriverClick(isRefused)
            }
        })
    }

    private fun setDriverInfoView(driverInfoObj: DriverDetailObj, rideContentObj: RideContentObj?) {
        // This is false when rideContentObj or its serviceType is null, so a ride with no type
        // gets the small driver card.
        val isYamatoJPNow: Boolean =
            rideContentObj?.serviceType != null && rideContentObj?.serviceType?.equals(
                OrderInfoSvcType.JpNow.value
            ) ?: false

        if (isYamatoJPNow) {
            binding.viewSmallDriverInfo.visibility = View.GONE
            binding.viewYamatoRideDriver.visibility = View.VISIBLE
            setYamatoDriverInfoView(driverInfoObj)
        } else {
            binding.viewSmallDriverInfo.visibility = View.VISIBLE
            binding.viewYamatoRideDriver.visibility = View.GONE
            binding.viewSmallDriverInfo.setDriverInfo(
                getDriverInfoData(
                    driverInfoObj,
                    rideContentObj?.serviceType
                )
            )
        }
    }

    private fun setYamatoDriverInfoView(driverInfoObj: DriverDetailObj) {
        val driverInfo: RideCarHeaderModel = getYamatoRideCarHeaderModel(driverInfoObj)
        binding.viewYamatoRideDriver.setHistoryVehicleInfo(driverInfo)
    }

    private fun setDriverEvaluateView(
        driverInfoObj: DriverDetailObj,
        rideContentObj: RideContentObj?
    ) {
        // The result is null when there is no type. The == true test treats that the same as a
        // non-JpNow ride, which matches setDriverInfoView.
        val isYamatoJPNow: Boolean? = rideContentObj?.serviceType?.equals(
            OrderInfoSvcType.JpNow.value
        )

        if (isYamatoJPNow == true) {
            binding.viewEvaluation.visibility = View.GONE
        } else {
            binding.viewEvaluation.visibility = View.VISIBLE
            binding.viewEvaluation.setDriverEvaluation(driverInfoObj)
        }
    }

    private fun setDriverActionView(
        driverInfoObj: DriverDetailObj,
        rideContentObj: RideContentObj?
    ) {
        val isYamatoJPNow: Boolean? = rideContentObj?.serviceType?.equals(
            OrderInfoSvcType.JpNow.value
        )
        if (isYamatoJPNow == true) {
            binding.viewAction.visibility = View.GONE
        } else {
            binding.viewAction.visibility = View.VISIBLE
            binding.viewAction.setAction(driverInfoObj)
        }
    }

    /**
     * Each model field is set only when the source value is non-null; otherwise the model keeps
     * its default. For the two designated-driver types the car fields are skipped. A null
     * serviceType fails both != tests, so it still gets car details.
     */
    private fun getDriverInfoData(
        driverInfoObj: DriverDetailObj,
        serviceType: Int?
    ): RideCarHeaderModel {
        val driverInfo = RideCarHeaderModel()

        driverInfoObj.name?.let {
            driverInfo.driverName = it
        }

        driverInfoObj.carNo?.let {
            driverInfo.driverMemberNumber = it
        }

        driverInfoObj.portraitData?.let {
            driverInfo.iconDriverUrl = it
        }
        if (serviceType != OrderInfoSvcType.DesignatedDriver.value && serviceType != OrderInfoSvcType.DesignatedDriverForHour.value) {
            driverInfoObj.carLicNum?.let {
                driverInfo.driverCarNumber = it
            }

            // When carType is set, the name is reset and then built up, for example carType
            // "Sedan" and carColor "White" give "Sedan (White)".
            driverInfoObj.carType?.let {
                driverInfo.driverCarName = ""
                driverInfo.driverCarName += "$it "
            }

            driverInfoObj.carColor?.let {
                driverInfo.driverCarName += "($it)"
            }
        }

        driverInfo.isShowDivider = false

        return driverInfo
    }

    /**
     * The JpNow model puts the portrait into iconCarUrl and carNo into driverCarNumber, and it
     * sets no driver name. carColor is used only when it is non-empty.
     */
    private fun getYamatoRideCarHeaderModel(driverInfoObj: DriverDetailObj): RideCarHeaderModel {
        val driverInfo = RideCarHeaderModel()
        driverInfo.iconCarUrl = driverInfoObj.portraitData
        driverInfoObj.carNo?.let {
            driverInfo.driverCarNumber = it
        }
        if (!driverInfoObj.carColor.isNullOrEmpty()) {
            driverInfo.driverCarName = driverInfoObj.carColor.toString()
        }

        return driverInfo
    }

    /**
     * Hosts implement this to receive the rating with its driver, and the new favorite or refused
     * state.
     */
    interface OnActionClickListener {
        fun onEvaluateClick(rating: Float, driverDetailObj: DriverDetailObj)

        fun onFavoriteDriverClick(isFavorite: Boolean)

        fun onRefusedDriverClick(isRefused: Boolean)
    }
}
