/*
 * Shows a full-screen confirmation for a finished housekeeping booking. The booking is read from
 * the fragment arguments under HOUSE_BOOKING_DATA and copied into text views. A separate request
 * fetches appointment notes, and the attention button gets a click handler only when that request
 * returns text. The check-order button closes the dialog and stacks two fragments into
 * flContainer. The API helper is built in onViewCreated and disposed in onDestroy.
 */
package dbx.weltavan.v9.housekeeping.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentHouseOrderCompleteDialogBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventReservationExplained
import dbx.weltavan.v9.base.http.RetrofitClient
import dbx.weltavan.v9.base.network.api.HousekeepingApi
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiHelper
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.housekeeping.confirm.util.HouseTimeUtil
import dbx.weltavan.v9.housekeeping.data.HouseBookingObj
import dbx.weltavan.v9.housekeeping.mine.HousekeepingMineFragment
import dbx.weltavan.v9.housekeeping.order.HouseOrderFragment

class HouseOrderCompleteDialog : DialogFragment() {
    /**
     * Nullable because it is set only when an application context exists; every use goes through
     * ?. so calls are skipped while it is null.
     */
    private var housekeepingApiHelper: HousekeepingApiContract? = null
    private lateinit var binding: FragmentHouseOrderCompleteDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The full-screen, no-title theme works with the MATCH_PARENT layout set in onStart to
        // make the dialog cover the whole screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHouseOrderCompleteDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before getAppointmentNotes at the end of this method; otherwise the helper
        // is still null and no notes request is sent.
        initHouseKeepingHelper()

        arguments?.let {
            // API 33 and above use the typed getSerializable overload, and older versions use a
            // safe cast, so a missing or wrong-typed value gives null and setText is skipped.
            val houseBookingObj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    (it.getSerializable(HOUSE_BOOKING_DATA, HouseBookingObj::class.java))
                } else {
                    it.getSerializable(HOUSE_BOOKING_DATA) as? HouseBookingObj
                }

            houseBookingObj?.let {
                setText(it)
            }
        }

        // The top padding equals the status bar height, so the title is not drawn under the status
        // bar in the full-screen theme.
        binding.viewPopupTitle.setPadding(
            0,
            ScreenUtil().getStatusBarHeight(resources),
            0,
            0
        )

        binding.viewPopupTitle.setCloseListener {
            dismissAllowingStateLoss()
        }

        binding.btnCheckOrder.setOnClickListener {
            dismissAllowingStateLoss()
            val orderFragment = HouseOrderFragment()
            val mineFragment = HousekeepingMineFragment()

            // These are two separate back-stack transactions. The mine fragment is added first and
            // the order fragment on top, so popping the order fragment leaves the mine fragment
            // showing.
            parentFragmentManager.beginTransaction()
                .add(R.id.flContainer, mineFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()

            parentFragmentManager.beginTransaction()
                .add(R.id.flContainer, orderFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }

        binding.viewPopupTitle.setCloseIcon(R.drawable.ic_cancel_green)

        getAppointmentNotes()
    }

    private fun initHouseKeepingHelper() {
        context?.applicationContext?.let {
            val houseKeepingApi = RetrofitClient.http().create(HousekeepingApi::class.java)
            housekeepingApiHelper = HousekeepingApiHelper(houseKeepingApi, it)
        }
    }

    private fun getAppointmentNotes() {
        // The failure callback is empty, so on error the attention button keeps no click handler
        // and does nothing when tapped.
        housekeepingApiHelper?.getAppointmentNotes(
            { response ->
                response.data?.appointmentNotesText?.let { setAttentionBtn(it) }
            },
            {}
        )
    }

    private fun setAttentionBtn(content: String) {
        binding.btnAttention.setOnClickListener {
            val dialog = AttentionDialogFragment.newInstance(text = content)
            dialog.show(parentFragmentManager, AttentionDialogFragment::class.java.name)
            setMixpanelEventReservationExplained()
        }
    }

    private fun setText(houseBookingObj: HouseBookingObj) {
        binding.timeContent.text = HouseTimeUtil.getTimeContent(houseBookingObj)
        // A null selectedSolution is interpolated as the text "null" before 人.
        binding.managerContent.text = "${houseBookingObj.selectedSolution?.needHousekeeper}人"
        binding.nameContent.text = houseBookingObj.name
        binding.phoneContent.text = houseBookingObj.phone
        binding.emailContent.text = houseBookingObj.email
        binding.addressContent.text = getCompleteAddress(houseBookingObj)
        binding.noteContent.text = houseBookingObj.note
        // The note title and content rows are hidden when the note is null or empty.
        val showNoteColumn = houseBookingObj.note.isNullOrEmpty().not()
        setNoteColumnVisibility(showNoteColumn)
        binding.managerInfoContent.text = "媒合中，成功將會email通知\n最晚1~2個工作天通知"
        binding.paymentStatusContent.text = "付款成功"
        // The first $ is a literal character, so a finalPrice of 1200 displays as "$1200".
        binding.amountContent.text = "$${houseBookingObj.finalPrice}"
    }

    private fun getCompleteAddress(houseBookingObj: HouseBookingObj): String {
        // City, district and address are joined with no separator; a null city or district appears
        // as the literal text "null".
        return "${houseBookingObj.selectedCity?.cityName}${houseBookingObj.selectedDistrict?.districtName}${houseBookingObj.address}"
    }

    private fun setNoteColumnVisibility(isShow: Boolean) {
        binding.noteTitle.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.noteContent.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    companion object {
        const val HOUSE_BOOKING_DATA = "HOUSE_BOOKING_DATA"
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, where the dialog's window exists, so that it fills both
        // dimensions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Calls dispose on the helper created in onViewCreated, if there is one.
        housekeepingApiHelper?.dispose()
    }
}
