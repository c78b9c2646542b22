/*
 * Bottom-sheet dialog that shows a driver's contact name and phone from an HourlyDriverInfoObj
 * passed in its arguments. showDialog puts the object into the arguments bundle and shows the
 * dialog. onCreateView inflates the binding. onViewCreated then reads the object back and wires
 * the bottom button and the title's close control so that each dismisses the sheet.
 */
package dbx.weltavan.v9.ride_settings.booking

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import dbx.weltavan.databinding.FragmentCustomerDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.HourlyDriverInfoObj

class CustomerDialogFragment : WeltaVanV9BottomSheetDialog() {

    private lateinit var binding: FragmentCustomerDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentCustomerDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the argument is missing or of another type, the as? cast gives null and both text
        // views get null text.
        val item = arguments?.getSerializable(ARG_HOURLY_DRIVER_INFO) as? HourlyDriverInfoObj

        binding.tvCustomer.text = item?.contact
        binding.tvPhone.text = item?.contactPhone

        // Both controls share this lambda; dismissAllowingStateLoss lets the sheet close even
        // after the host has saved its state.
        val btnListener = {
            dismissAllowingStateLoss()
        }

        binding.belowPaymentButton.setButtonClickListener(btnListener)
        binding.viewPopupTitle.setCloseListener(btnListener)
    }

    companion object {

        const val ARG_HOURLY_DRIVER_INFO = "arg_hourly_driver_info"

        fun showDialog(
            supportFragmentManager: FragmentManager,
            hourlyDriverInfoObj: HourlyDriverInfoObj?
        ) {
            // With no info there is nothing to show, so no dialog is created.
            if (hourlyDriverInfoObj == null) return
            val dialog = CustomerDialogFragment().apply {
                arguments = bundleOf(ARG_HOURLY_DRIVER_INFO to hourlyDriverInfoObj)
            }
            // Showing after the manager has saved state or been destroyed would throw, so in that
            // case the call returns silently and no dialog appears.
            if (supportFragmentManager.isStateSaved || supportFragmentManager.isDestroyed) return
            dialog.show(supportFragmentManager, dialog.tag)
        }

    }
}
