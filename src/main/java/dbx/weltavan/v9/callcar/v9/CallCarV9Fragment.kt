/*
 * Runs the screen shown while a car is being found: a looping animation, a white-text cancel
 * button, and a carousel of banner ads over a blurred background, plus hint dialogs. It is the
 * passive view of CallCarV9Contract. onViewCreated injects the presenter through a lazily built
 * Dagger component and binds this view, after which the presenter drives the UI through the
 * overridden methods. A receiver, registered in onResume and removed in onDestroyView, forwards
 * vehicle lists to the presenter and starts the global logout flow on LOGOUT_ERROR_ACTION. When
 * the presenter needs the exact-alarm permission it calls callExactAlarmPermissionLauncher, and
 * the return from the settings page calls the presenter back.
 */
package dbx.weltavan.v9.callcar.v9

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentCallCarV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventViewItemForAdBannerList
import dbx.weltavan.v9.base.extension.registerCurrentScrollPosition
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.LogoutManager
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.callcar.CallCarBannerAdapter
import dbx.weltavan.v9.callcar.PeekingLinearLayoutManager
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.callcar.di.CallCarV9Component
import dbx.weltavan.v9.callcar.di.CallCarV9Module
import dbx.weltavan.v9.callcar.di.DaggerCallCarV9Component
import dbx.weltavan.v9.callcar.dialog.CancelJobDialog
import dbx.weltavan.v9.callcar.manager.BlurBackgroundCache
import dbx.weltavan.v9.guide.V9IndicatorDecoration
import dbx.weltavan.v9.payment.base.BaseV9Fragment

import javax.inject.Inject

class CallCarV9Fragment : BaseV9Fragment(R.layout.fragment_call_car_v9),
    CallCarV9Contract.View {
    /**
     * Set by component.inject in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CallCarV9Contract.Presenter
    private val binding: FragmentCallCarV9Binding by viewBinding(FragmentCallCarV9Binding::bind)
    private val screenUtil = ScreenUtil()
    /**
     * Registered as a property so that it exists before the fragment is created, as the Activity
     * Result API requires. The result code and data are ignored, and the presenter is called back
     * whatever the user did in settings.
     */
    private val exactAlarmPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.setBookingAlarmAfterPermissionPage()
        }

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

    /**
     * Built on first read, which is the inject call in onViewCreated. It must first be read while
     * attached, because the cast needs a WeltaVanApplication.
     */
    val component: CallCarV9Component by lazy {
        DaggerCallCarV9Component.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(CallCarV9Module())
            .build()
    }

    /**
     * The two actions are checked separately, so an intent matches at most one of them; any other
     * action is ignored.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("QUERY_VEHICLE_LIST" == intent.action) {
                // From API 33 on, the typed overload is used; below that, the deprecated one with
                // a safe cast. Either way only VehicleObj elements survive, and a missing or
                // non-list extra yields null for the presenter.
                val vehicleObjList = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra(
                        "VEHICLE_LIST",
                        java.util.ArrayList::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    intent.getSerializableExtra("VEHICLE_LIST") as? java.util.ArrayList<*>
                }?.filterIsInstance<VehicleObj>()?.let { ArrayList(it) }

                presenter.receiveIntent(vehicleObjList)
                LogTool.d("DispatchQueryTimerHelper receiver vehicleObjList $vehicleObjList")
            }

            // Nothing happens if the fragment is no longer attached to an activity.
            if ("LOGOUT_ERROR_ACTION" == intent.action) {
                activity?.let { LogoutManager.handleGlobalLogoutFlow(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // inject must run before any presenter use, and bindView must run before
        // presenter.onViewCreated so the presenter can already call back while it reads the
        // arguments.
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
        // Applied on every view creation: the cancel button gets no background and white text, and
        // the colour needs a context.
        binding.dispatchCancel.background = null
        context?.let {
            binding.dispatchCancel.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
    }

    private fun initBlurBackground(view: View) {
        BlurBackgroundCache.setCacheMapBitmap {
            // The cache hands over a bitmap or null. Null hides the gradient overlay, and the
            // loader is still called with it.
            binding.viewGradient.isVisible = it != null
            ImageLoadUtil.loadBitmapImageWithCache(
                view.context,
                binding.ivBlurBackground,
                it
            )
        }
    }

    override fun onDestroy() {
        // Runs after onDestroyView, so the shared blur bitmap and the image memory cache are freed
        // here rather than with the view.
        super.onDestroy()
        ImageLoadUtil.clearMemory(context)
        BlurBackgroundCache.releaseBitmap()
    }

    private fun handleBackPressed() {
        // Back press opens the presenter's cancel confirmation, like the cancel button, instead of
        // leaving the screen.
        handleBackPressed { presenter.handleShowCancelConfirmDialog() }
    }

    private fun setCancelClick() {
        binding.dispatchCancel.setOnClickListener { presenter.handleShowCancelConfirmDialog() }
    }

    override fun onResume() {
        super.onResume()
        // Both actions are registered, and presenter.onResume runs, only when a context exists.
        context?.let {
            LocalEventBroadcast.onResumeRegister(
                it,
                receiver,
                "QUERY_VEHICLE_LIST",
                "LOGOUT_ERROR_ACTION"
            )
            presenter.onResume()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter learns the view is gone before the progress dialog closes and the receiver
        // is unregistered.
        presenter.onDestroyView()
        hideProgressDialog()
        context?.let {
            LocalEventBroadcast.onDestroyUnRegister(it, receiver)
        }
    }

    override fun showBannerAdView(list: List<AdDetailObj>) {
        // Each call installs a new layout manager, snap helper and adapter, and adds another
        // indicator decoration. An empty list hides the carousel but still sets all of them up.
        val helper = initSnapHelper(binding.recyclerAdView)
        binding.recyclerAdView.setHasFixedSize(true)
        binding.recyclerAdView.isGone = list.isEmpty()
        binding.recyclerAdView.adapter = CallCarBannerAdapter(list)

        // The 12dp and 2dp values are converted with the carousel's own context, and the colours
        // are passed as resource ids.
        binding.recyclerAdView.addItemDecoration(
            V9IndicatorDecoration(
                mCtx = binding.recyclerAdView.context,
                snapHelper = helper,
                indicatorPosYValue = screenUtil.convertDpToPixel(
                    dp = 12f,
                    context = binding.recyclerAdView.context
                ),
                itemLength = screenUtil.convertDpToPixel(
                    dp = 2f,
                    context = binding.recyclerAdView.context
                ),
                pointColor = R.color.ride_car_banner_dot_color,
                highlightPointColor = R.color.white
            )
        )

        binding.recyclerAdView.registerCurrentScrollPosition {
            // Positions outside the list, such as -1, or 3 on a three-item list, are dropped
            // before the GA label is read.
            if (it in 0..list.lastIndex) {
                logGAEventViewItemForAdBannerList(list[it].gaLabel)
            }
        }

        if (list.isNotEmpty()) {
            // The first banner shows without any scroll, so it is reported once up front.
            logGAEventViewItemForAdBannerList(list[0].gaLabel)
        }
    }

    override fun showErrorMsgUI(errorMsg: String) {
        showHintMessageDialog(errorMsg)
    }

    private fun showHintMessageDialog(message: String) {
        // The same action closes the page from either button, and the dialog is not cancelable, so
        // the screen ends once the dialog is answered.
        val hintAction = { presenter.closePage() }
        showHintDialog(
            msg = message,
            isCancel = false,
            confirmCallBack = hintAction,
            cancelCallBack = hintAction
        )
    }

    override fun showHintDialog(msg: String) {
        showHintMessageDialog(msg)
    }

    /**
     * Lets the presenter use the parent's fragment manager. Throws IllegalStateException if this
     * fragment is not associated with one.
     */
    override fun getCallCarParentFragmentManager(): FragmentManager {
        return parentFragmentManager
    }

    override fun getViewContext(): Context? {
        // Null while detached, which the presenter has to allow for.
        return context
    }

    override fun callExactAlarmPermissionLauncher() {
        // The package URI opens this app's own entry on the exact-alarm settings page. When
        // detached, nothing is launched and the presenter's follow-up never runs.
        context?.let {
            val intent = Intent().apply {
                action = android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                data = Uri.fromParts("package", it.packageName, null)
            }
            exactAlarmPermissionLauncher.launch(intent)
        }
    }

    override fun setWaitCancelDialog(isShow: Boolean) {
        // Show and hide go through CancelJobDialog's static calls, and both are skipped without a
        // context.
        context?.run {
            if (isShow) {
                CancelJobDialog.showWaitCancelDialog(this)
            } else {
                CancelJobDialog.hideWaitCancelDialog()
            }
        }
    }

    override fun isFragmentVisible(): Boolean {
        // True unless hidden with hide(); it does not check whether the fragment is added or
        // resumed.
        return !this.isHidden
    }

    override fun setCallCarTypeButton(text: String) {
        binding.dispatchCancel.text = text
    }

    override fun showCancelToast(cancelText: String) {
        // Shows no toast here. The text goes on the activity's result with code 18005, for whoever
        // started the activity.
        activity?.setResult(18005, Intent()
            .apply {
                putExtra(TOAST_CANCEL_STRING_KEY, cancelText)
            })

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
        // The layout is horizontal and not reversed. The snap helper stops a fling with one banner
        // centred and is returned for the indicator decoration.
        recyclerView.layoutManager = PeekingLinearLayoutManager(
            context = context,
            orientation = RecyclerView.HORIZONTAL,
            reverseLayout = false
        )
        return LinearSnapHelper().apply {
            attachToRecyclerView(recyclerView)
        }
    }

    override fun getDriverCancelString(): String? {
        // Null while detached, since there is no context to read the string from.
        return context?.getString(R.string.common_title_cancel_help_drive)
    }
}
