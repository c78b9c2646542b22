/*
 * Shows a bottom sheet where the user picks a passenger count with minus and plus buttons and a
 * baggage quantity from four radio buttons, then reports both through OnConfirmClickedListener.
 * onCreateView inflates the binding and sets the sheet to open expanded and non-draggable.
 * onViewCreated logs a view event and calls initView, which sets texts, applies the argument
 * values and wires the listeners. The selections live in mNumber and mBaggageQty, which the
 * handlers update and the confirm button hands to the callback.
 */
package dbx.weltavan.v9.request_ride_services

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentAirportFlightInfoDialogBinding
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNumberSettingView

class AirportFlightInfoDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "AirportFlightInfoDialogFragment"

        const val EXTRA_KEY_NUMBER = "EXTRA_KEY_NUMBER"
        const val EXTRA_KEY_BAGGAGE_QTY = "EXTRA_KEY_BAGGAGE_QTY"
    }

    private lateinit var binding: FragmentAirportFlightInfoDialogBinding

    internal var callback: OnConfirmClickedListener? = null

    /**
     * Both counts start at 1; the buttons keep mNumber within 1 to 4, but an argument above 4 is
     * still taken as it is.
     */
    private var mNumber = 1
    private var mBaggageQty = 1

    interface OnConfirmClickedListener {
        fun onConfirmClicked(number: Int, baggageQty: Int)

        fun onCloseClicked()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The listener runs once the dialog is shown, and it expands the Material sheet view and
        // turns off dragging so the sheet cannot be swiped down or collapsed.
        dialog?.setOnShowListener { it1 ->
            val d = it1 as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(dbx.weltavan.R.id.design_bottom_sheet)

            bottomSheet?.let { it2 ->
                BottomSheetBehavior.from(it2).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    isDraggable = false
                }
            }
        }

        binding = FragmentAirportFlightInfoDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setMixpanelEventForNumberSettingView()

        initView()
    }

    private fun initView() {
        binding.apply {
            viewPopupTitle.tvTitle.text = getString(R.string.airport_taxi_manual_people_luggage_alert_title)

            rbBaggage1.text = getString(R.string.airport_taxi_manual_luggage_unit, "1")
            rbBaggage2.text = getString(R.string.airport_taxi_manual_luggage_unit, "2")
            rbBaggage3.text = getString(R.string.airport_taxi_manual_luggage_unit, "3")
            rbBaggage4.text = getString(R.string.airport_taxi_manual_luggage_unit, "4")
        }

        // getInt returns 0 for a missing key, which the > 0 checks below ignore, leaving the
        // default of 1; the ?: 1 covers only null arguments.
        val passedNumber = arguments?.getInt(EXTRA_KEY_NUMBER) ?: 1
        val passedBaggageQty = arguments?.getInt(EXTRA_KEY_BAGGAGE_QTY) ?: 1

        if (passedNumber > 0) {
            mNumber = passedNumber
        }

        if (passedBaggageQty > 0) {
            mBaggageQty = passedBaggageQty
            // A stored value such as 5 matches no branch, so mBaggageQty keeps it while every
            // radio button stays unchecked.
            when (passedBaggageQty) {
                1 -> binding.rgBaggageQuantity.check(R.id.rb_baggage_1)
                2 -> binding.rgBaggageQuantity.check(R.id.rb_baggage_2)
                3 -> binding.rgBaggageQuantity.check(R.id.rb_baggage_3)
                4 -> binding.rgBaggageQuantity.check(R.id.rb_baggage_4)
            }
        }

        // Disables the button at the limit for the starting count, e.g. a passed 4 disables plus;
        // icons change only later, when a click runs setNumberImageResource.
        when (mNumber) {
            1 -> binding.btnNumberMinus.isEnabled = false
            4 -> binding.btnNumberPlus.isEnabled = false
        }
        setViewText(mNumber)

        // region click listener
        binding.btnNumberMinus.setOnClickListener {
            // Example: from 2, minus drops the count to 1 and disables itself, while plus is
            // enabled again because the count is below 4.
            if (mNumber > 1) {
                mNumber--
                binding.btnNumberMinus.isEnabled = (mNumber != 1)
                binding.btnNumberPlus.isEnabled = true
            }

            setViewText(mNumber)
            // Icons are picked from isEnabled, so this has to run after the enabled flags above
            // are updated.
            setNumberImageResource()
        }

        binding.btnNumberPlus.setOnClickListener {
            if (mNumber < 4) {
                mNumber++
                binding.btnNumberPlus.isEnabled = (mNumber != 4)
                binding.btnNumberMinus.isEnabled = true
            }

            setViewText(mNumber)
            setNumberImageResource()
        }

        // Only records the checked quantity; setViewText refreshes the passenger label and button
        // text, not any baggage text.
        binding.rgBaggageQuantity.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_baggage_1 -> {
                    mBaggageQty = 1
                }
                R.id.rb_baggage_2 -> {
                    mBaggageQty = 2
                }
                R.id.rb_baggage_3 -> {
                    mBaggageQty = 3
                }
                R.id.rb_baggage_4 -> {
                    mBaggageQty = 4
                }
            }

            setViewText(mNumber)
        }

        // Close logs an analytics event and calls onCloseClicked, while confirm passes the current
        // mNumber and mBaggageQty; both dismiss first.
        binding.viewPopupTitle.ivClose.setOnClickListener {
            dismiss()
            setAnalyticsEventForCloseClicked()
            callback?.onCloseClicked()
        }
        binding.viewPopupButton.btnCta.setOnClickListener {
            dismiss()
            callback?.onConfirmClicked(mNumber, mBaggageQty)
        }
        // endregion
    }

    /**
     * Writes the passenger label for the given count and sets the confirm button label again on
     * each call.
     */
    private fun setViewText(number: Int) {
        binding.tvPassengerNumber.text =
            getString(R.string.airport_taxi_manual_people_unit, number.toString())
        binding.viewPopupButton.btnCta.text = getString(R.string.alert_button_confirm)
    }

    /**
     * Each button gets its full or opacity drawable from its own isEnabled flag.
     */
    private fun setNumberImageResource() {
        if (binding.btnNumberMinus.isEnabled) {
            binding.btnNumberMinus.setImageResource(R.drawable.ic_btn_minus)
        } else {
            binding.btnNumberMinus.setImageResource(R.drawable.ic_btn_minus_opacity)
        }

        if (binding.btnNumberPlus.isEnabled) {
            binding.btnNumberPlus.setImageResource(R.drawable.ic_btn_plus)
        } else {
            binding.btnNumberPlus.setImageResource(R.drawable.ic_btn_plus_opacity)
        }
    }

    /**
     * Same as assigning callback directly; both handlers call it with ?., so an unset listener is
     * skipped without error.
     */
    fun setOnConfirmClickedListener(callback: OnConfirmClickedListener) {
        this.callback = callback
    }
}
