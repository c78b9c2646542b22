/*
 * Runs the screen shown while a car is being found: a looping animation, a cancel button, and a
 * carousel of banner ads over a blurred background, along with booking alarms and hint dialogs. It
 * is the passive view of CallCarV9Contract. onViewCreated builds the Dagger component, injects the
 * presenter and binds this view to it; from then on the presenter drives the UI through the
 * overridden View methods. Vehicle lists arrive as local broadcasts: the receiver is registered in
 * onResume, passes each list to presenter.receiveIntent, and is unregistered in onDestroyView
 * together with presenter.onDestroyView. onDestroy then frees the cached blur bitmap and the image
 * memory.
 */
package dbx.weltavan.v9.callcar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.databinding.FragmentCallCarV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventViewItemForAdBannerList
import dbx.weltavan.v9.base.extension.registerCurrentScrollPosition
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.BookingAlarmV9Util
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.callcar.di.CallCarV9Component
import dbx.weltavan.v9.callcar.di.CallCarV9Module
import dbx.weltavan.v9.callcar.di.DaggerCallCarV9Component
import dbx.weltavan.v9.callcar.dialog.CancelJobDialog
import dbx.weltavan.v9.callcar.manager.BlurBackgroundCache
import dbx.weltavan.v9.guide.V9IndicatorDecoration
import dbx.weltavan.v9.homeservice.HomeServiceFragment
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class CallCarV9Fragment :
    BaseV9Fragment(R.layout.fragment_call_car_v9),
    CallCarV9Contract.View {

    companion object {

        /**
         * Extra key under which showCancelToast puts the cancel text on the activity result.
         */
        const val TOAST_CANCEL_STRING_KEY = "TOAST_CANCEL_STRING_KEY"

        @JvmStatic
        fun newInstance(): CallCarV9Fragment {
            return CallCarV9Fragment()
        }
    }

    @Inject
    lateinit var presenter: CallCarV9Contract.Presenter

    /**
     * Built on first read, which is the inject call in onViewCreated. Read it only while attached,
     * because a null activity makes the cast to WeltaVanApplication throw.
     */
    val component: CallCarV9Component by lazy {
        DaggerCallCarV9Component.builder()
            .appComponent(
                (activity?.application as WeltaVanApplication).appComponent
            )
            .fragment(this)
                .plus(CallCarV9Module())
                .build()
    }

    private val bookingAlarmV9Util = BookingAlarmV9Util()

    private val binding by viewBinding(FragmentCallCarV9Binding::bind)

    private val screenUtil = ScreenUtil()

    /**
     * Handles only the QUERY_VEHICLE_LIST action and ignores any other action it receives.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "QUERY_VEHICLE_LIST") {
                // From API 33 on, VEHICLE_LIST is read with the typed overload; below that, the
                // older untyped one is used. Either way only VehicleObj elements are kept. A list
                // holding a VehicleObj and a String becomes a one-item list, and a missing extra
                // or a value that is not an ArrayList gives null.
                val vehicleObjList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val serializable =
                        intent.getSerializableExtra("VEHICLE_LIST", ArrayList::class.java)
                    serializable as? ArrayList<*>
                } else {
                    intent.getSerializableExtra("VEHICLE_LIST") as? ArrayList<*>
                }?.filterIsInstance<VehicleObj>()?.let {
                    ArrayList(it)
                }
                // The presenter must accept null, which it gets whenever the extra is absent or of
                // another type.
                presenter.receiveIntent(vehicleObjList)
                LogTool.d("DispatchQueryTimerHelper receiver vehicleObjList $vehicleObjList")
            }
        }
    }

    /**
     * Order matters here. inject must run before any presenter call, and bindView must run before
     * presenter.onViewCreated so the presenter can call back into this view while it handles the
     * arguments.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
        setCancelClick()
        handleBackPressed()
        initBlurBackground(view)
        setCancelStyle()
    }

    private fun setCancelStyle() {
        // Only in super-app homepage mode are the button's background removed and its text turned
        // white; other modes keep the layout's style.
        if (isSuperApp()) {
            binding.dispatchCancel.background = null
            context?.let {
                binding.dispatchCancel.setTextColor(ContextCompat.getColor(it, R.color.white))
            }
        }
    }

    private fun isSuperApp(): Boolean {
        return WeltaVanApplication.commonBean.homepage == HomeServiceFragment.HomepageType.SUPER_APP.value
    }

    private fun initBlurBackground(view: View) {
        BlurBackgroundCache.setCacheMapBitmap {
            // The cache hands over a bitmap or null. Null hides the gradient overlay, and the
            // loader is still called with it.
            binding.viewGradient.visibility = if (it == null) View.GONE else View.VISIBLE
            ImageLoadUtil.loadBitmapImageWithCache(
                view.context,
                binding.ivBlurBackground,
                it
            )
        }
    }

    override fun onDestroy() {
        // Runs after onDestroyView, so the blur bitmap is released here rather than with the view.
        super.onDestroy()
        ImageLoadUtil.clearMemory(context)
        BlurBackgroundCache.releaseBitmap()
    }

    private fun handleBackPressed() {
        // Back press and the cancel button both open the presenter's cancel confirmation instead
        // of leaving the screen.
        handleBackPressed {
            presenter.handleShowCancelConfirmDialog()
        }
    }

    private fun setCancelClick() {
        binding.dispatchCancel.setOnClickListener {
            presenter.handleShowCancelConfirmDialog()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration and presenter.onResume are both skipped when the fragment has no context.
        context?.let {
            LocalEventBroadcast.onResumeRegister(it, receiver, "QUERY_VEHICLE_LIST")
            presenter.onResume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
        hideProgressDialog()
        context?.let { LocalEventBroadcast.onDestroyUnRegister(it, receiver) }
    }

    /**
     * Each call sets a new layout manager, snap helper, adapter and indicator decoration on the
     * carousel. An empty list hides the carousel but still installs all of them.
     */
    override fun showBannerAdView(list: List<AdDetailObj>) {
        val snapHelper = initSnapHelper(binding.recyclerAdView)
        binding.recyclerAdView.setHasFixedSize(true)
        binding.recyclerAdView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        binding.recyclerAdView.adapter = CallCarBannerAdapter(list)
        binding.recyclerAdView.addItemDecoration(
            V9IndicatorDecoration(
                binding.recyclerAdView.context,
                snapHelper,
                screenUtil.convertDpToPixel(12f, binding.recyclerAdView.context),
                0.0F,
                screenUtil.convertDpToPixel(2f, binding.recyclerAdView.context),
                dbx.weltavan.R.color.ride_car_banner_dot_color,
                dbx.weltavan.R.color.white
            )
        )
        /* 滑動到的廣告位置並回報 GA */
        binding.recyclerAdView.registerCurrentScrollPosition { position ->
            if (position in 0..list.lastIndex) {
                // The range check drops positions outside the list, such as -1, or 3 on a
                // three-item list, before the GA label is read.
                logGAEventViewItemForAdBannerList(list[position].gaLabel)
            }
        }
        /* 曝光廣告列表並回報 GA */
        if (list.isNotEmpty()) {
            // The first banner is visible without any scrolling, so it is reported once here.
            logGAEventViewItemForAdBannerList(list[0].gaLabel)
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintMessageDialog(errorMsg)
    }

    private fun showHintMessageDialog(msg: String) {
        // The same action closes the page from either button, and the dialog is not cancelable, so
        // any message shown this way ends the screen.
        val onClickRightEvent = {
            presenter.closePage()
        }
        showHintDialog(
            msg = msg,
            cancelable = false,
            okClickEvent = onClickRightEvent,
            cancelClickEvent = onClickRightEvent
        )
    }

    override fun showHintDialog(msg: String) {
        showHintMessageDialog(msg)
    }

    override fun setBookingAlarm(carNo: String?, bookTime: String?) {
        // Skipped when detached. carNo and bookTime are passed through unchanged, null included,
        // for both offsets.
        context?.let {
            // 預約提醒功能、提前15分鐘、60分鐘通知
            bookingAlarmV9Util.setBookingAlarm(it, 15, carNo, bookTime)
            bookingAlarmV9Util.setBookingAlarm(it, 60, carNo, bookTime)
        }
    }

    override fun setWaitCancelDialog(isShow: Boolean) {
        // Show and hide go through CancelJobDialog's static calls, and nothing happens without a
        // context.
        context?.let {
            if (isShow) {
                CancelJobDialog.showWaitCancelDialog(it)
            } else {
                CancelJobDialog.hideWaitCancelDialog()
            }
        }
    }

    override fun isFragmentVisible(): Boolean {
        // Reflects only hide() or show() on this fragment, not whether it is added or resumed.
        return !isHidden
    }

    override fun setCallCarTypeButton(text: String) {
        binding.dispatchCancel.text = text
    }

    override fun showCancelToast(cancelText: String) {
        // Shows no toast here. It puts the text on the activity's result with code 18005, for
        // whoever started the activity.
        val data = Intent()
        data.putExtra(TOAST_CANCEL_STRING_KEY, cancelText)
        activity?.setResult(18005, data)
    }

    override fun showMessageToast(message: String) {
        showV9Toast(message)
    }

    override fun setLoadingView(isShow: Boolean) {
        setLoadingDialog(isShow)
    }

    override fun setPauseAnimation() {
        binding.lavFinding.pauseAnimation()
    }

    override fun setPlayAnimation() {
        binding.lavFinding.playAnimation()
    }

    private fun initSnapHelper(recyclerView: RecyclerView): LinearSnapHelper {
        // The layout is horizontal and not reversed. The snap helper makes a fling stop with one
        // banner centred, and the helper is returned for the indicator decoration.
        recyclerView.layoutManager = PeekingLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val helper = LinearSnapHelper()
        helper.attachToRecyclerView(recyclerView)
        return helper
    }

    override fun getDriverCancelString(): String? {
        // Null when detached, since there is no context to read the string from.
        return context?.getString(R.string.common_title_cancel_help_drive)
    }

}
