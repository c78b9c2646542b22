/*
 * Shows a non-cancellable bottom sheet that asks whether the rider got into the car. It reads a
 * VehicleObj from the arguments and uses isDesignatedDriver to choose the description and button
 * texts. Each of the three buttons logs an analytics event with the vehicle, calls the matching
 * NotIntoCarActionListener method and dismisses. A listener must be registered through
 * setActionListener before a tap, or the callbacks are skipped. Back, outside taps and the hidden
 * close icon give no other way out.
 */
package dbx.weltavan.v9.superappride.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBottomNotGetIntoCarConfirmSuperAppBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDoubleCheckBoarded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDoubleCheckEnded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDoubleCheckResent
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType

class SuperAppNotIntoCarDialogFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * This field lives only in this instance and is not saved in the arguments.
     */
    private var notIntoCarActionListener: NotIntoCarActionListener? = null
    private lateinit var binding: FragmentBottomNotGetIntoCarConfirmSuperAppBinding
    private var vehicleObj: VehicleObj? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentBottomNotGetIntoCarConfirmSuperAppBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The dialog exists by onStart, so cancelling can be turned off here. This leaves the three
     * buttons as the only exits.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The literal key must match the key the caller used when filling the arguments.
        vehicleObj = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                getSerializable("EXTRA_KEY_VEHICLE", VehicleObj::class.java)
            else (getSerializable("EXTRA_KEY_VEHICLE") as? VehicleObj)
        }

        // The field has to be assigned before this call, because isDesignatedDriver reads the
        // field, not the parameter.
        init(vehicleObj)
    }

    fun setActionListener(actionListener: NotIntoCarActionListener) {
        notIntoCarActionListener = actionListener
    }

    private fun init(vehicleObj: VehicleObj?) {

        // Legacy HTML mode is used so that markup inside the string resource renders as styled
        // text.
        binding.tvNotGetIntoCarDesc.text =
            HtmlCompat.fromHtml(
                getString(
                    if (isDesignatedDriver()) R.string.take_car_alert_content_not_in_the_car
                    else R.string.takeCar_title_FailToCatchTaxi
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        val textAgain = (
                if (isDesignatedDriver()) getString(R.string.take_car_button_title_recall_agent)
                else getString(R.string.takeCar_title_reCallCar)
                ).let { it }
        binding.belowPrimaryButton.setBelowText(textAgain)
        binding.belowPrimaryButton.setBelowPrimaryButtonPadding(resources.getDimensionPixelSize(R.dimen.gap_2x))
        // Each handler logs first, then notifies the listener, then dismisses.
        binding.belowPrimaryButton.setButtonClickListener {
            setMixpanelEventForDoubleCheckResent(vehicleObj)
            notIntoCarActionListener?.onCallCarAgain()
            dismiss()
        }

        val textCancel = (
                if (isDesignatedDriver()) getString(R.string.take_car_button_title_finish_agent)
                else getString(R.string.takeCar_btnTitle_stopToCallCar)
                ).let { it }
        binding.belowPrimaryButton.setSubLeftButtonText(textCancel)
        binding.belowPrimaryButton.setSubLeftButtonOnClickListener {
            setMixpanelEventForDoubleCheckEnded(vehicleObj)
            notIntoCarActionListener?.onCancel()
            dismiss()
        }

        // No text is set for the right sub-button here, unlike the other two buttons.
        binding.belowPrimaryButton.setSubRightButtonOnClickListener {
            setMixpanelEventForDoubleCheckBoarded(vehicleObj)
            notIntoCarActionListener?.onGetIntoCar()
            dismiss()
        }

        binding.titleBar.getIvClose().visibility = View.GONE
    }

    /**
     * Returns true when srvType equals the value of either designated-driver type. A null
     * vehicleObj or srvType makes both checks fall back to false.
     */
    private fun isDesignatedDriver(): Boolean {
        return vehicleObj?.srvType?.let {
            it == OrderSrvType.DESIGNATED_DRIVER.value
        }.let { it }
            ?: false ||
                vehicleObj?.srvType?.let {
                    it == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
                }.let { it } ?: false
    }

    /**
     * Each method corresponds to exactly one button in init.
     */
    interface NotIntoCarActionListener {
        fun onGetIntoCar()
        fun onCancel()
        fun onCallCarAgain()
    }

}
