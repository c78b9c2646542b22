/*
 * Drives a bottom sheet that wraps an address recommendation list, moving it between expanded and
 * hidden and keeping the "choose on map" row, the next-step layout and the map fragments' buttons
 * in step with it. bindView must run first: it stores the views and fragment, builds the behavior
 * and registers this object as a lifecycle observer. setBottomSheetCallBack then reacts to state
 * changes: expanding shows the choose-on-map row and hides the next-step layout, and hiding
 * restores the next-step layout and moves the map location button. Map fragments are looked up in
 * the hosting activity by tag or container id.
 */
package dbx.weltavan.v9.quotation.view

import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dbx.weltavan.R
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.hierarchyRecyclerView.RecommendListRecyclerView
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.mine.favor.map.FavorMapFragment

class AddressListBehaviorController : LifecycleObserver {
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var recommendListView: RecommendListRecyclerView? = null
    private var chooseOnMapLayout: View? = null
    private var nextStepLayout: View? = null
    private var fragment: Fragment? = null
    private var bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private val screenUtil = ScreenUtil()
    private var onChooseOnMapLayoutClicked: (() -> Unit)? = null
    private var expandCallBack: (() -> Unit)? = null
    private var commonLocationRecyclerview: RecyclerView? = null
    private var type: AddressListType? = null
    /**
     * Focus position used by the airport-taxi rule: when the type is airport taxi, the
     * choose-on-map row is shown, and the hidden state restores next-step, only while this is 0.
     */
    var currentItemPosition: Int = 0
    /**
     * When true for a taxi or booking taxi, hiding the sheet leaves next-step hidden; it is
     * cleared once next-step is restored.
     */
    var goToRideSetting: Boolean = false

    fun bindView(
        recommendListView: RecommendListRecyclerView, chooseOnMapLayout: View?,
        nextStepLayout: View?, fragment: Fragment?, commonLocationRecyclerview: RecyclerView? = null
    ) {
        this.recommendListView = recommendListView
        this.chooseOnMapLayout = chooseOnMapLayout
        this.nextStepLayout = nextStepLayout
        this.fragment = fragment
        this.commonLocationRecyclerview = commonLocationRecyclerview

        // BottomSheetBehavior.from throws if the view is not a CoordinatorLayout child with a
        // BottomSheetBehavior.
        recommendListView?.let {
            // create bottom sheet behavior and set default peek height
            bottomSheetBehavior = BottomSheetBehavior.from(it)
            bottomSheetBehavior?.run {
                isHideable = true
                // Not draggable and peek height 0, so the sheet moves only through state changes
                // set by code, between expanded and hidden.
                isDraggable = false
                peekHeight = 0
            }
            // Registration lets onStart run whenever the fragment starts.
            fragment?.lifecycle?.addObserver(this)
        }

    }

    fun setOnChooseOnMapLayoutClicked(onChooseOnMapLayoutClicked: (() -> Unit)? = null) {
        this.onChooseOnMapLayoutClicked = onChooseOnMapLayoutClicked
    }

    /**
     * Does nothing when the fragment is unbound or has no context; bindView must already have
     * created the behavior for the callback to attach.
     */
    fun setBottomSheetCallBack(type: AddressListType, moveMapLocationButton: (Float) -> Unit) {
        this.fragment?.context?.let { context ->
            initChooseOnMapView(type)
            // Null for Favor and ChangeTrip, which makes the taxi checks below pass.
            val callCarType = (type as? AddressListType.CallCar?)?.callCarType
            this.type = type
            bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every state change first hides the choose-on-map row and the common location
                    // list; only the expanded branch shows the row again.
                    setChooseOnMapLayoutVisible(false, type, chooseOnMapLayout = chooseOnMapLayout)
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            setNextStepViewAndMyLocationIconVisible(
                                false,
                                type,
                                chooseOnMapLayout,
                                nextStepLayout
                            )
                            setChooseOnMapLayoutVisible(
                                true,
                                type,
                                chooseOnMapLayout = chooseOnMapLayout
                            )
                            setFavorMapLocationButtonVisible(false)
                            expandCallBack?.invoke()
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            // Example: for TAXI with goToRideSetting true, both sides of the first
                            // check are false, so next-step stays hidden; for AIRPORT_TAXI with
                            // currentItemPosition 1, the second check fails.
                            if ((isNotTaxi(callCarType) || !goToRideSetting) && isNotAirPortOrFocusOnPickup(
                                    callCarType
                                )
                            ) {
                                setNextStepViewAndMyLocationIconVisible(
                                    true,
                                    type,
                                    chooseOnMapLayout,
                                    nextStepLayout
                                )
                                // Posting runs the move on a later pass of the main thread, after
                                // the visibility change; the offset is 110 dp converted to pixels.
                                nextStepLayout?.post {
                                    moveMapLocationButton.invoke(
                                        screenUtil.convertDpToPixel(
                                            110f,
                                            context
                                        )
                                    )
                                }
                                // Cleared so the next hide restores next-step normally.
                                goToRideSetting = false
                            }
                        }
                    }
                }

            }
            bottomSheetBehavior?.addBottomSheetCallback(bottomSheetCallback!!)
        }


    }

    private fun isNotAirPortOrFocusOnPickup(callCarType: Int?): Boolean {
        // False only when the type is airport taxi and the focus is not at position 0.
        return callCarType == null || callCarType != CallCarType.AIRPORT_TAXI.value || currentItemPosition == 0
    }

    private fun isNotTaxi(callCarType: Int?): Boolean {
        return !(callCarType == CallCarType.TAXI.value || callCarType == CallCarType.BOOKING_TAXI.value)
    }

    fun setBehaviorExpanded(type: AddressListType) {
        setBehaviorExpandWithoutHideable(type)
    }

    /**
     * Returns false without changes when no behavior exists or the sheet is already expanded;
     * otherwise it hides next-step, expands and returns true.
     */
    fun setBehaviorExpandWithoutHideable(type: AddressListType): Boolean {
        val bottomBehavior = bottomSheetBehavior
        return if (bottomBehavior == null || bottomBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            false
        } else {
            setBehaviorExpandWithoutHideable(
                type,
                bottomBehavior,
                chooseOnMapLayout,
                nextStepLayout
            )
            true
        }
    }

    private fun initChooseOnMapView(type: AddressListType) {
        // Acts only on ACTION_DOWN but returns true for every event, so the row consumes all
        // touches. After 200 ms it scrolls the list to the top, hides the sheet if it is expanded,
        // and hides the common location list.
        chooseOnMapLayout?.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                fragment?.hideKeyboard()
                onChooseOnMapLayoutClicked?.invoke()
                view.postDelayed({
                    recommendListView?.scrollControlLayoutManager?.scrollToPosition(0)
                    if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    if (commonLocationRecyclerview != null) {
                        commonLocationRecyclerview?.visibility = View.GONE
                    }
                }, 200)
            }
            true
        }
        // Shows the row at once, subject to the airport-taxi focus rule.
        setChooseOnMapLayoutVisible(true, type, chooseOnMapLayout = chooseOnMapLayout)
    }

    private fun setBehaviorExpandWithoutHideable(
        type: AddressListType,
        bottomBehavior: BottomSheetBehavior<*>,
        chooseOnMapLayout: View?,
        nextStepLayout: View?
    ) {
        setNextStepViewAndMyLocationIconVisible(false, type, chooseOnMapLayout, nextStepLayout)
        bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun setNextStepViewAndMyLocationIconVisible(
        enable: Boolean,
        type: AddressListType,
        chooseOnMapLayout: View?,
        nextStepLayout: View?
    ) {
        setGradientShadowSizeInDiffStatus(enable)
        setNextStepViewVisible(enable, nextStepLayout)
        // The my-location button is hidden whatever enable is.
        setMyLocationVisibilityInCallCarMap(false)
        if (enable) {
            setChooseOnMapLayoutVisible(false, type, chooseOnMapLayout = chooseOnMapLayout)
        }
    }

    fun setChooseOnMapLayoutVisible(
        isShowView: Boolean, type: AddressListType,
        focusPosition: Int = currentItemPosition, chooseOnMapLayout: View?
    ) {
        val callCarType = (type as? AddressListType.CallCar?)?.callCarType
        if (isShowView) {
            // Same rule as isNotAirPortOrFocusOnPickup, but checks focusPosition, which defaults
            // to currentItemPosition.
            if (callCarType == null || callCarType != CallCarType.AIRPORT_TAXI.value || focusPosition == 0)
                chooseOnMapLayout?.visibility = View.VISIBLE
        } else {
            // Hiding the row also hides the common location list.
            chooseOnMapLayout?.visibility = View.GONE
            commonLocationRecyclerview?.visibility = View.GONE
        }
    }

    private fun getCallCarMapFragment(activity: FragmentActivity?): CallCarMapFragment? {
        val fragmentManager = activity?.supportFragmentManager
        // Returns null when no fragment has that tag or the one found is another type.
        val fragment = fragmentManager?.findFragmentByTag(CallCarMapFragment::class.java.name)
        return fragment as? CallCarMapFragment
    }

    private fun setMyLocationVisibilityInCallCarMap(enable: Boolean) {
        val callCarMapFragment = getCallCarMapFragment(fragment?.activity)
        callCarMapFragment?.setMyLocationVisibility(enable)
    }

    private fun getFavorMapFragment(activity: FragmentActivity?): FavorMapFragment? {
        val fragmentManager = activity?.supportFragmentManager
        // Looks the fragment up by container id rather than by tag.
        val fragment = fragmentManager?.findFragmentById(R.id.favorv9FragmentContainer)
        return fragment as? FavorMapFragment
    }

    private fun setFavorMapLocationButtonVisible(enable: Boolean) {
        val favorMapFragment = getFavorMapFragment(fragment?.activity)
        favorMapFragment?.setLocationButtonVisibility(enable)
    }

    private fun setNextStepViewVisible(enable: Boolean, nextStepLayout: View?) {
        nextStepLayout?.visibility =
            if (enable) View.VISIBLE else View.GONE
    }

    private fun setGradientShadowSizeInDiffStatus(isShowNextStepView: Boolean) {
        val callCarMapFragment = getCallCarMapFragment(fragment?.activity)
        // The larger shadow constant is used while next-step is shown.
        callCarMapFragment?.setGradientShadowSize(if (isShowNextStepView) CallCarMapFragment.CALL_CAR_CHOSE_WITH_NEXT_STEP_SHADOW_SIZE else CallCarMapFragment.CALL_CAR_CHOSE_SHADOW_SIZE)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // On start, re-expands a sheet that is not expanded while next-step is visible, for
        // CallCar and ChangeTrip; Favor takes no action.
        if (!checkListExpanded() && nextStepLayout?.visibility == View.VISIBLE) {
            type?.run {
                when (this) {
                    is AddressListType.CallCar, AddressListType.ChangeTrip -> {
                        setBehaviorExpandWithoutHideable(this)
                    }
                    AddressListType.Favor -> {
                    }
                }
            }
        }
    }

    fun checkListExpanded() =
        bottomSheetBehavior != null && bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED

    fun setBehaviorHidden() {
        // Hiding goes through the STATE_HIDDEN branch of the callback, if one is registered.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun setExpandCallBack(expandCallBack: (() -> Unit)?) {
        this.expandCallBack = expandCallBack
    }
}
