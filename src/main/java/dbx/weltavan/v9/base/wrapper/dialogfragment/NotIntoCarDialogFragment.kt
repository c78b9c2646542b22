/*
 * Asks the rider to confirm that they did not get into the car, and offers to call a car again,
 * cancel the order or report boarding after all. onViewCreated sets the title, reads a VehicleObj
 * from the arguments under EXTRA_KEY_VEHICLE and passes it to init, which fills the HTML
 * description and sets the click handlers. Each of the three action buttons logs an analytics
 * event with the vehicle, calls the matching ActionListener method and dismisses. The close icon
 * only dismisses.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBottomNotGetIntoCarConfirmBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDoubleCheckBoarded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDoubleCheckEnded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDoubleCheckResent
import dbx.weltavan.v9.base.model.api_object.VehicleObj

class NotIntoCarDialogFragment : BottomSheetDialogFragment() {

    private var actionListener: ActionListener? = null
    private lateinit var binding: FragmentBottomNotGetIntoCarConfirmBinding
    private var vehicleObj: VehicleObj? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomNotGetIntoCarConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPopupTitle.tvTitle.text =
            getString(R.string.takeCar_title_areUDoNotGetTheCar)
        // The !! calls below depend on this null check.
        vehicleObj = if (arguments != null) {
            // API 33 and above use the typed overload; older versions cast with as?, so a value of
            // the wrong type gives null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments!!.getSerializable(
                    "EXTRA_KEY_VEHICLE",
                    VehicleObj::class.java
                )
            } else {
                arguments!!.getSerializable("EXTRA_KEY_VEHICLE") as? VehicleObj
            }
        } else {
            null
        }
        init(vehicleObj as? VehicleObj)
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    /**
     * The parameter shadows the field, so the handlers capture the value passed here.
     */
    private fun init(vehicleObj: VehicleObj?) {
        // If the fragment has no activity, the description is set to null; a flag of 0 means
        // legacy HTML parsing.
        binding.tvNotGetIntoCarDesc.text =
            activity?.getString(R.string.takeCar_title_FailToCatchTaxi)?.let {
                HtmlCompat.fromHtml(it, 0)
            }
        //btn
        binding.btnCallCarAgain.setOnClickListener {
            // Each handler logs first, then tells the listener, then dismisses; with no listener
            // set, only the log and dismissal happen.
            setMixpanelEventForDoubleCheckResent(vehicleObj)
            actionListener?.onCallCarAgain()
            dismiss()
        }
        binding.btnCancelOrder.setOnClickListener {
            setMixpanelEventForDoubleCheckEnded(vehicleObj)
            actionListener?.onCancel()
            dismiss()
        }
        binding.btnGetIntoCar.setOnClickListener {
            setMixpanelEventForDoubleCheckBoarded(vehicleObj)
            actionListener?.onGetInCar()
            dismiss()
        }
        //close
        binding.viewPopupTitle.ivClose.setOnClickListener {
            dismiss()
        }
    }

    interface ActionListener {
        fun onCallCarAgain()
        fun onCancel()
        fun onGetInCar()
    }
}
