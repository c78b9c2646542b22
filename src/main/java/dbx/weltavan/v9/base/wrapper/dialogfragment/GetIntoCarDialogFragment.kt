/*
 * Shows a bottom sheet asking the rider to confirm that the trip has started, using a VehicleObj
 * read from the fragment arguments under EXTRA_KEY_VEHICLE. onViewCreated first fills the layout
 * in initView, which picks the banner, button labels and description by whether srvType equals
 * OrderSrvType.JP_NOW.value, and then wires the buttons in initListener. Each button logs an
 * analytics event with the vehicle, calls the ActionListener given through setActionListener, and
 * dismisses. The listener is only a plain field, so it must be set before a click and is not kept
 * when the fragment is recreated.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentGetIntoCarDialogBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForJourneyFailed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForJourneyGotIt
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.CarTypeCode
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.enums.OrderSrvType

class GetIntoCarDialogFragment : WeltaVanV9BottomSheetDialog() {

    /**
     * When this is null, clicks still log and dismiss but notify no one.
     */
    private var actionListener: ActionListener? = null
    private lateinit var binding: FragmentGetIntoCarDialogBinding
    /**
     * Stays null when there are no arguments or the stored value is not a VehicleObj; the srvType
     * check then falls into the default branch.
     */
    private var vehicleObj: VehicleObj? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGetIntoCarDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView loads vehicleObj, which the click handlers set up in initListener later pass to
        // analytics.
        initView()
        initListener()
    }

    fun setActionListener(actionListener: ActionListener) {
        this.actionListener = actionListener
    }

    private fun initView() {
        arguments?.let { arg ->
            vehicleObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arg.getSerializable("EXTRA_KEY_VEHICLE", VehicleObj::class.java)
            } else {
                arg.getSerializable("EXTRA_KEY_VEHICLE") as? VehicleObj
            }
        }

        binding.viewPopupTitle.apply {
            setTitleText(getString(R.string.takeCar_alertTitle_startTheTrip))
            // Closing from the title is treated as a confirmation and tells the listener so, but
            // logs no analytics event.
            setCloseListener {
                actionListener?.onConfirmClicked()
                dismiss()
            }
        }

        // A null vehicleObj makes this null != value, so it gets the default banner and both
        // buttons.
        if (vehicleObj?.srvType != OrderSrvType.JP_NOW.value) {
            binding.imageCarBanner.setImageResource(R.drawable.img_trip_start)
            binding.viewPopupButton.apply {
                setBelowText(getString(R.string.alert_button_IKnow))
                setSecondButtonText(getString(R.string.takeCar_alertBtnTitle_doNotGetTheCar))
                setSecondButtonVisible(true)
            }

            binding.tvGetIntoCarDesc.text = Html.fromHtml(
                activity?.getString(R.string.take_car_alert_content_welcome_android)
            )
        } else {
            // Japan rides pick the banner by car type
            vehicleObj?.let {
                // For example, a code that starts with CarTypeCode.BLACK.value gets the black
                // banner; a null code or one matching neither prefix leaves the banner the layout
                // sets.
                val srvCode =
                    it.meitetsucomTakeCarInfo?.carTypeCode
                if (srvCode?.startsWith(CarTypeCode.BLACK.value) == true) {
                    binding.imageCarBanner.setImageResource(R.drawable.img_confirm_on_trip_jp_bk)
                } else if (srvCode?.startsWith(CarTypeCode.YELLOW.value) == true) {
                    binding.imageCarBanner.setImageResource(R.drawable.img_confirm_on_trip_jp)
                }
            }

            // The second button is hidden, so only the confirm path is offered.
            binding.viewPopupButton.apply {
                setSecondButtonVisible(false)
                setBelowText("搭車探索日本")
            }
            binding.tvGetIntoCarDesc.text =
                "歡迎搭乘日本大和計程車，請繫好安全帶，預祝您有個平安舒適的乘車體驗。\n本趟旅途可於乘車紀錄中查詢，日本旅遊期間需使用日本叫車服務，請至「我的」。"
        }
    }

    private fun initListener() {
        binding.viewPopupButton.apply {
            setButtonClickListener {
                // The event is logged before the listener runs and before dismissal, each time
                // with the vehicle loaded in initView.
                setMixpanelEventForJourneyGotIt(vehicleObj)
                actionListener?.onConfirmClicked()
                dismiss()
            }
            setSecondButtonClickListener {
                setMixpanelEventForJourneyFailed(vehicleObj)
                actionListener?.onNotGetInCarClicked()
                dismiss()
            }
        }
    }

    interface ActionListener {
        fun onConfirmClicked()
        fun onNotGetInCarClicked()
    }
}
