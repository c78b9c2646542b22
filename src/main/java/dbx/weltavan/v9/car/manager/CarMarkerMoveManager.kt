/*
 * Moves a map vehicle marker along driver positions that arrive as growing path lists, and builds
 * that marker's icon choice and label texts. handleVehicleMarker compares each new list with the
 * size seen last time (driverPositionListSize) to pick the points not yet shown.
 * handleVehicleMarkerMove turns those points into one linear ValueAnimator per segment and starts
 * them one after another on a main-looper Handler, about five seconds per batch. The animators
 * move and rotate the marker only through carMarkerModel, which is set by updateCarMarkerModel.
 * Marker and polyline creation are left to the constructor callbacks.
 */
package dbx.weltavan.v9.car.manager

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.animation.LinearInterpolator

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.CarTypeCode
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.base.util.LanguageTag
import dbx.weltavan.v9.car.manager.MarkerManager.MarkerConfig
import dbx.weltavan.v9.car.manager.MarkerManager.MarkerIconType
import dbx.weltavan.v9.car.manager.MarkerManager.MarkerStyleType
import dbx.weltavan.v9.car.model.CarMarkerModel
import dbx.weltavan.v9.superappride.model.CarLatLngCacheModel

import kotlin.math.abs
import kotlin.math.atan2

class CarMarkerMoveManager(
    private var context: Context?,
    private val onAddVehicleMarker: (vehiclesLatLng: LatLng,vehicleObj: VehicleObj) -> Unit,
    private val onUpdateTopItemMarker: (vehiclesLatLng: LatLng,vehicleObj: VehicleObj) -> Unit,
    private val onAddPolylineOptions: (vehiclesDirectionLatLngList: ArrayList<LatLng>) -> Unit,
    private val onUpdatePolyLine: (polylineNextPosition: LatLng) -> Unit
) {

    /**
     * The animator most recently started by the chaining runnable, kept so the next batch or
     * stopVehicleMarkerMoving can cancel it.
     */
    private var currentCarMoveAnimation: ValueAnimator? = null
    private var runnable: Runnable? = null
    private var handler: Handler? = null
    /**
     * Number of points in the path list last given to handleVehicleMarker; zero means no list has
     * been seen since the last stop, and onAnimationEnd also reads it to choose between extending
     * and creating a polyline.
     */
    private var driverPositionListSize = 0
    /**
     * Refers to a singleton object, so its cached positions are shared beyond this instance and
     * are cleared by unBindView.
     */
    private val carLatLngCacheModel = CarLatLngCacheModel
    private var carMarkerModel: CarMarkerModel? = null
    /**
     * Heading in degrees of the last finished segment, used as the starting rotation of the next
     * batch; null until first computed or after clearCarMarkerModel.
     */
    private var carAzimuth: Float? = null
    /**
     * Label texts saved by getVehicleMarkerConfig and handed to CarMarkerModel, so the marker
     * built from that config shows the same labels.
     */
    private var topItemContent = ""
    private var topSubContent = ""

    companion object {
        /**
         * Anchor fractions of icon width and height, with separate values for designated-driver
         * service.
         */
        const val VEHICLE_MARKER_ANCHOR_U = 0.5f
        const val VEHICLE_MARKER_ANCHOR_V = 0.76f
        const val VEHICLE_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER = 0.45f
        const val VEHICLE_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER = 0.70f

        const val TOP_MARKER_ANCHOR_U = 0.5f
        const val TOP_MARKER_ANCHOR_V = 0.78f
        const val TOP_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER = 0.5f
        const val TOP_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER = 0.61f
    }

    /**
     * Context is cleared first, so any label lookup from then on yields an empty string.
     */
    fun unBindView() {
        context = null
        stopVehicleMarkerMoving()
        clearCarMarkerModel()
        carLatLngCacheModel.clear()
    }

    fun clearCarMarkerModel() {
        carMarkerModel?.clearCarModel()
        carAzimuth = null
        carMarkerModel = null
    }

    /**
     * Resetting the size to zero makes the next handleVehicleMarker treat its list as new: it
     * jumps to the last point and draws the whole polyline again.
     */
    fun stopVehicleMarkerMoving() {
        currentCarMoveAnimation?.cancel()
        runnable?.let {
            handler?.removeCallbacks(it)
        }
        driverPositionListSize = 0
    }

    fun updateTopItem(topItemMarker: Marker) {
        carMarkerModel?.updateTopItem(
            topItemMarker = topItemMarker,
            topItemContent = topItemContent,
            topSubContent = topSubContent
        )
    }

    /**
     * Replaces the model without clearing the previous one.
     */
    fun updateCarMarkerModel(topItemMarker: Marker, vehicleMarker: Marker) {
        carMarkerModel = CarMarkerModel(
            topItemMarker = topItemMarker,
            carMarker = vehicleMarker,
            topItemContent = topItemContent,
            topSubContent = topSubContent
        )
    }

    /**
     * Worked cases: previous size 3 and a new list of 5 animates points 3 and 4; previous size 0
     * and a list of 4 animates only the last point and redraws the whole polyline; an empty list
     * falls back to the cached position; a list no longer than before animates nothing but still
     * updates the stored size.
     */
    fun handleVehicleMarker(
        pathList: ArrayList<LatLng>,
        vehicleObj: VehicleObj,
        apiCarAzimuth: Float?,
    ) {
        var needAddPathList = ArrayList<LatLng>()

        // Add last known data
        val (savedLatitude, savedLongitude) =
            carLatLngCacheModel.prepareVehicleLatLng(vehicleObj, vehicleObj.jobId, pathList)

        // The range requires a previous size of at least 1 and strictly below the new size, so
        // there is at least one new point.
        if (driverPositionListSize in 1..<pathList.size) {
            needAddPathList = ArrayList(pathList.subList(driverPositionListSize, pathList.size))
        } else {
            if (pathList.isEmpty()) {
                if (savedLatitude != null && savedLongitude != null) {
                    needAddPathList.add(LatLng(savedLatitude, savedLongitude))
                }
            } else if (driverPositionListSize == 0) {
                needAddPathList.add(pathList.last())

                // With two or more points the heading comes from the last segment. With one point
                // the API heading is shifted by -90 to match the angle system of parseCarAzimuth,
                // or 0 when absent.
                val tempCarAzimuth = if (pathList.size > 1) {
                    parseCarAzimuth(
                        nowLatLng = pathList[pathList.lastIndex - 1],
                        targetLatLng = pathList.last()
                    ).toFloat()
                } else {
                    apiCarAzimuth?.minus(90) ?: 0f
                }
                carAzimuth = tempCarAzimuth
                onAddPolylineOptions(pathList)
            }
        }

        if (needAddPathList.isNotEmpty()) {
            handleVehicleMarkerMove(needAddPathList, vehicleObj)
        }
        // Recorded in every case, so the next call slices from here.
        driverPositionListSize = pathList.size
    }

    private fun handleVehicleMarkerMove(
        targetLatLngList: ArrayList<LatLng>,
        vehicleObj: VehicleObj
    ) {
        // The five-second budget is split evenly, e.g. 4 points give 1250 ms per segment; callers
        // pass a non-empty list, so there is no division by zero.
        val delayMillis = (5000 / targetLatLngList.size).toLong()
        val animatorList = ArrayList<ValueAnimator>()

        // Labels are recomputed for each batch; a change from the model's texts asks the callback
        // to redraw the top item.
        val topItemContent = getDriverArrivedState(vehicleObj, true)
        val topSubContent = getDriverArrivedStateInProgress(vehicleObj)

        // The callback is expected to create the marker; until updateCarMarkerModel runs, the
        // animators below only move nothing and update the polyline.
        if (carMarkerModel == null) {
            onAddVehicleMarker(targetLatLngList.first(), vehicleObj)
        }

        carMarkerModel?.let { model ->
            if (model.topItemContent != topItemContent || model.topSubContent != topSubContent) {
                onUpdateTopItemMarker(targetLatLngList.first(), vehicleObj)
            }
        }

        // This local shadows the field and carries the heading from one segment to the next.
        var carAzimuth = 0.0
        targetLatLngList.forEachIndexed { index, targetLatLng ->
            val startLatLng = if (index == 0) {
                // The first segment starts at the marker's current position, or at the target
                // itself when there is no model, giving a zero-length move.
                carMarkerModel?.position ?: targetLatLng
            } else {
                targetLatLngList[index - 1]
            }

            if (index == 0) {
                carAzimuth = this.carAzimuth?.toDouble() ?: 0.0
            }
            // Identical points keep the previous heading instead of computing an angle from a
            // zero-length vector.
            val rotateAzimuth = if (startLatLng != targetLatLng) {
                parseCarAzimuth(
                    nowLatLng = startLatLng,
                    targetLatLng = targetLatLng
                )
            } else {
                carAzimuth
            }

            val needRotate =
                vehicleObj.traState != TraStateType.WAITING_CAR.value || !isDesignatedDriver(
                    vehicleObj
                ) // Designated driver no need rotate when in waiting state
            val animator = makeVehicleMarkerMoveAnimator(
                startPoint = startLatLng,
                endPoint = targetLatLng,
                startAzimuth = carAzimuth,
                endAzimuth = rotateAzimuth,
                duration = delayMillis,
                needRotate = needRotate
            )

            animatorList.add(animator)
            carAzimuth = rotateAzimuth
        }

        // A new batch first cancels the running animator and any pending runnable step, so two
        // chains never drive the marker at once.
        if (animatorList.isNotEmpty()) {
            currentCarMoveAnimation?.cancel()
            runnable?.let {
                handler?.removeCallbacks(it)
            }
            // Each run starts one animator and reposts itself delayMillis + 50 ms later, leaving a
            // short gap after each segment ends before the next begins.
            var index = 0
            handler = Handler(Looper.getMainLooper())
            runnable = object : Runnable {
                override fun run() {
                    currentCarMoveAnimation = animatorList[index]
                    animatorList[index].start()
                    if (index < animatorList.size - 1) {
                        index++
                        handler?.postDelayed(this, delayMillis + 50)
                    }
                }
            }
            handler?.post(runnable!!)
        }
    }

    /**
     * Interpolates latitude and longitude linearly in degrees and turns the marker by the shortest
     * signed angle from rotateAngle.
     */
    private fun makeVehicleMarkerMoveAnimator(
        startPoint: LatLng,
        endPoint: LatLng,
        startAzimuth: Double,
        endAzimuth: Double,
        duration: Long,
        needRotate: Boolean
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = LinearInterpolator()
        }

        animator.addUpdateListener { animation ->
            val fraction = animation.animatedValue as Float
            val nextLat =
                startPoint.latitude + fraction * (endPoint.latitude - startPoint.latitude)
            val nextLng =
                startPoint.longitude + fraction * (endPoint.longitude - startPoint.longitude)
            // Example: start 350 and end 10 give a turn of +20, so at fraction 0.5 the value is
            // 360, which the modulo below turns into 0.
            val nextAzimuth =
                (startAzimuth + (fraction * rotateAngle(startAzimuth, endAzimuth))).toFloat()

            carMarkerModel?.setPosition(LatLng(nextLat, nextLng))

            if (needRotate) {
                carMarkerModel?.setRotation(nextAzimuth % 360)
            }
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // ValueAnimator also calls onAnimationEnd after cancel, so a cancelled segment still
            // stores its end heading and reaches the polyline callbacks.
            override fun onAnimationEnd(animation: Animator) {
                carAzimuth = endAzimuth.toFloat()
                // A seen list means a polyline already exists to extend; otherwise a two-point
                // polyline is created for this segment.
                if (driverPositionListSize > 0) {
                    onUpdatePolyLine(endPoint)
                } else {
                    onAddPolylineOptions(arrayListOf(startPoint, endPoint))
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        return animator
    }

    /**
     * atan2 of (dLat, dLng) gives the counter-clockwise angle from east; the steps below turn it
     * into a clockwise angle from east in [0, 360). Traced: east gives 0, south 90, west 180,
     * north 270.
     */
    private fun parseCarAzimuth(nowLatLng: LatLng, targetLatLng: LatLng): Double {
        val theta = atan2(
            (targetLatLng.latitude - nowLatLng.latitude),
            (targetLatLng.longitude - nowLatLng.longitude)
        )
        var azimuthDegrees = Math.toDegrees(theta)

        azimuthDegrees = when {
            azimuthDegrees < 0 -> {
                90 + abs(azimuthDegrees)
            }

            azimuthDegrees > 90 -> {
                360 - (azimuthDegrees - 90)
            }

            azimuthDegrees <= 90 -> {
                90 - azimuthDegrees
            }

            else -> azimuthDegrees
        }

        if (azimuthDegrees < 90) {
            azimuthDegrees += 360
        }
        azimuthDegrees -= 90

        return azimuthDegrees
    }

    /**
     * Signed shortest turn from start to end in degrees. Example: 350 to 10 gives a difference of
     * -340, magnitude 20, sign +1, so +20; 10 to 350 gives -20.
     */
    private fun rotateAngle(start: Double, end: Double): Float {
        val difference = end - start
        val rotationAngle = abs(difference.toFloat())
        val finalAngle = if (rotationAngle > 180) 360 - rotationAngle else rotationAngle

        return finalAngle * if ((difference in 0.0..180.0) || (difference <= -180.0 && difference >= -360.0)) 1 else -1
    }

    /**
     * Maps the car status to a localized label, or an empty string for other statuses or a null
     * context. For the two timed statuses with isForMap, only the leading part is returned, cut at
     * fixed character offsets; getDriverArrivedStateInProgress returns the remainder.
     */
    fun getDriverArrivedState(vehicleObj: VehicleObj, isForMap: Boolean): String {
        val userLanguageTag = LanguageSettingUtil.getUserLanguageTag()
        val text = when (vehicleObj.currentCarStatusType) {
            CarStatusType.DRIVER_IS_COMING.value ->
                context?.getString(R.string.driverMapMarker_label_driving)
            CarStatusType.DRIVER_ARRIVED.value ->
                context?.getString(R.string.driverMapMarker_label_isArrived)
            CarStatusType.DRIVER_COMING_SOON.value ->
                context?.getString(R.string.driverMapMarker_label_willArrive)
            CarStatusType.DRIVER_ARRIVED_AFTER.value -> {
                val driverArriveAfterText = context?.getString(
                    R.string.driver_map_marker_label_arrive_after,
                    vehicleObj.arrivalMinutes.toString()
                )

                // These branches return directly, bypassing the final null fallback. For EN_US the
                // text must have at least 8 characters or substring throws.
                return if (isForMap) {
                    if (userLanguageTag == LanguageTag.EN_US) {
                        driverArriveAfterText?.substring(0, 8) ?: ""
                    } else {
                        driverArriveAfterText?.substring(0, driverArriveAfterText.length - 3) ?: ""
                    }
                } else {
                    driverArriveAfterText ?: ""
                }
            }
            CarStatusType.TRAFFIC_CONGESTION.value ->
                context?.getString(R.string.driver_map_marker_label_traffic_congestion)
            CarStatusType.DRIVER_WILL_CONTACT.value ->
                context?.getString(R.string.driver_map_marker_label_driver_will_contact)
            CarStatusType.TASK_START_IN.value ->  {
                val driverTaskStartInText = context?.getString(
                    R.string.driver_map_marker_label_task_start,
                    vehicleObj.travelMinutes.toString()
                )

                return if (isForMap) {
                    if (userLanguageTag == LanguageTag.EN_US) {
                        driverTaskStartInText?.substring(0, 8) ?: ""
                    } else {
                        driverTaskStartInText?.substring(0, 4) ?: ""
                    }
                } else {
                    driverTaskStartInText ?: ""
                }
            }
            else -> {
                ""
            }
        }
        return text ?: ""
    }

    /**
     * Returns the tail of the timed labels: from index 9 for EN_US, so index 8 belongs to neither
     * part, otherwise the last 3 or from index 4. Other statuses give an empty string.
     */
    private fun getDriverArrivedStateInProgress(vehicleObj: VehicleObj): String {
        val userLanguageTag = LanguageSettingUtil.getUserLanguageTag()
        val text = when (vehicleObj.currentCarStatusType) {
            CarStatusType.DRIVER_ARRIVED_AFTER.value -> {
                val driverArriveAfterText = context?.getString(
                    R.string.driver_map_marker_label_arrive_after,
                    vehicleObj.arrivalMinutes.toString()
                )
                if (userLanguageTag == LanguageTag.EN_US) {
                    driverArriveAfterText?.substring(9)
                } else {
                    driverArriveAfterText?.substring(driverArriveAfterText.length - 3)
                }
            }
            CarStatusType.TASK_START_IN.value ->  {
                val driverTaskStartInText = context?.getString(
                    R.string.driver_map_marker_label_task_start,
                    vehicleObj.travelMinutes.toString()
                )
                if (userLanguageTag == LanguageTag.EN_US) {
                    driverTaskStartInText?.substring(9)
                } else {
                    driverTaskStartInText?.substring(4)
                }
            }
            else -> {
                ""
            }
        }
        return text ?: ""
    }

    /**
     * Icon choice: designated drivers get their own icon while waiting and EXTAXI otherwise; other
     * orders get EXTAXI when extra order info exists or the car type code starts with the BLACK
     * code, and TAXI otherwise.
     */
    fun getVehicleMarkerConfig(
        latLng: LatLng,
        vehicleObj: VehicleObj
    ): MarkerConfig {
        val useMarkerResource = if (isDesignatedDriver(vehicleObj)) {
            if (vehicleObj.traState == TraStateType.WAITING_CAR.value) MarkerIconType.DESIGNATED_DRIVER.value else MarkerIconType.EXTAXI.value
        } else {
            if (vehicleObj.ordExInfo != null) {
                MarkerIconType.EXTAXI.value
            } else {
                val isBlackCar =
                    vehicleObj.meitetsucomTakeCarInfo?.carTypeCode?.startsWith(CarTypeCode.BLACK.value) == true
                if (isBlackCar) MarkerIconType.EXTAXI.value else MarkerIconType.TAXI.value
            }
        }

        // Stored as a side effect, so later updateCarMarkerModel and updateTopItem calls reuse
        // these texts.
        topItemContent = getDriverArrivedState(vehicleObj, true)
        topSubContent = getDriverArrivedStateInProgress(vehicleObj)

        return MarkerConfig(
            latLng = latLng,
            resourceType = useMarkerResource,
            markerStyleType = MarkerStyleType.ROUTE_A.value,
            isShowTopItem = true,
            itemMainText = topItemContent,
            itemSubText = topSubContent
        )
    }

    /**
     * True for either of the two designated-driver service types.
     */
    private fun isDesignatedDriver(vehicleObj: VehicleObj): Boolean {
        return vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER.value || vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
    }
}
