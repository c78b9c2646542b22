/*
 * Shows the detail rows of one business-signed trip order and opens a remark page from a button.
 * The order and a company id travel through the arguments bundle built by newInstance and are read
 * back in onCreate. onViewCreated then appends one title/value row per field to a vertical
 * container. When the remark page posts the "BACK_FROM_REMARK_REFRESH" result, the rows are
 * cleared and rebuilt from the same order object held here, and a
 * "BACK_FROM_SIGNING_CONTENT_REFRESH" result is passed on to the previous page.
 */
package dbx.weltavan.v9.mine.signing.content

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBusinessSigningContentBinding
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.mine.signing.remark.BusinessSigningRemarkFragment
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.notification.extension.popBack
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BusinessSigningContentFragment : BaseV9Fragment() {

    private lateinit var binding: FragmentBusinessSigningContentBinding

    /**
     * Bundle key for the order; newInstance writes it and onCreate reads it back, so both must use
     * this same value.
     */
    private val OL_DATA = "OL"

    /**
     * Bundle key for the company id, which is only forwarded to the remark page and never shown
     * here.
     */
    private val COMPANY_ID = "COMPANY_ID"

    private var orderList: OrderList? = null

    private var companyId: String? = null

    companion object {
        @JvmStatic
        fun newInstance(
            orderList: OrderList,
            companyId: String?,
        ) =
            BusinessSigningContentFragment().apply {
                arguments = Bundle().apply {
                    // The cast requires OrderList to implement Serializable; otherwise this line
                    // throws ClassCastException when the fragment is created.
                    putSerializable(OL_DATA, orderList as Serializable)
                    putString(COMPANY_ID, companyId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and later the typed overload is used. Older versions use the untyped
            // getter with a safe cast, so a value of the wrong type becomes null instead of
            // throwing.
            orderList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(OL_DATA, OrderList::class.java)
            } else {
                it.getSerializable(OL_DATA) as? OrderList
            }
            companyId = it.getString(COMPANY_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBusinessSigningContentBinding.inflate(
            inflater
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With a null order the title bar and listeners are still set up, but no detail rows are
        // added.
        initView(orderList)
    }

    private fun initView(orderList: OrderList?) {
        binding.titleBarSubView.setCloseListener {
            popBack()
        }
        setTitleBarBackIcon()
        setOrderListToView(orderList)
        setButtonClickListener()
        //Get RefreshResult From BusinessSigningRemarkFragment
        setFragmentResultListener("BACK_FROM_REMARK_REFRESH") { _, _ ->
            setRefreshOrderListToView()
            //Ask the previous page to refresh as well
            setFragmentResult(
                "BACK_FROM_SIGNING_CONTENT_REFRESH",
                bundleOf("BACK_FROM_SIGNING_CONTENT_REFRESH" to true)
            )
        }
    }

    private fun setTitleBarBackIcon() {
        binding.titleBarSubView.setLeftButtonIcon(
            PaymentStyleEnum.DESIGNATED_DRIVER.leftIcon
        )
    }

    private fun setOrderListToView(orderList: OrderList?) {
        // Leaves the container empty when no order was passed in.
        if (orderList == null) return

        //車牌號碼
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_car_no),
            orderList.missionDriverId
        )
        //費用
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_cost),
            getCostFormat(orderList.taxiFee)
        )
        //開始時間
        addBusinessSigningDetail(
            getString(R.string.company_payment_get_in_time),
            getDateTimeFormat(orderList.getInTime)
        )
        //結束時間
        addBusinessSigningDetail(
            getString(R.string.company_payment_get_off_time),
            getDateTimeFormat(orderList.getOffTime)
        )
        //上車地址
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_up_addr),
            getStrFormat(orderList.startAddress)
        )
        //下車地址
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_down_addr),
            getStrFormat(orderList.endAddress)
        )
        //部門
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_department),
            getStrFormat(orderList.department)
        )
        //專案
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_project),
            getStrFormat(orderList.projects)
        )
        //原因
        addBusinessSigningDetail(
            getString(R.string.signing_record_detail_reason),
            getStrFormat(orderList.remark)
        )
    }

    private fun setRefreshOrderListToView() {
        // Rows are only ever appended, so without this clear every refresh would duplicate the
        // whole list.
        binding.llBusinessSigningDetailsBlock.removeAllViews()
        setOrderListToView(orderList)
    }

    /**
     * A null, zero or negative fee all show as "0". For example, 250 is passed to the format
     * string as "250", and -5 is passed as "0".
     */
    private fun getCostFormat(taxiFee: Int?): String {
        return if (taxiFee != null && taxiFee > 0) {
            getString(R.string.my_record_cost_format, taxiFee.toString())
        } else {
            getString(R.string.my_record_cost_format, "0")
        }
    }

    private fun getStrFormat(str: String?): String {
        return if (str.isNullOrEmpty()) {
            "--"
        } else {
            str
        }
    }

    private fun getDateTimeFormat(time: Long?): String {
        // Null, zero or negative timestamps show "--" instead of the epoch date.
        return if (time == null || time <= 0) {
            "--"
        } else {
            getDateFormat(time)
        }
    }

    private fun getDateFormat(time: Long?): String {
        // Formats in GMT, not the device time zone, and takes the value as epoch milliseconds. For
        // example, 3_600_000 gives "1970/01/01 01:00" on every device.
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }
        val netDate = Date()
        // The zero fallback is never reached from getDateTimeFormat, which has already rejected
        // null.
        netDate.time = time ?: 0
        return sdf.format(netDate)
    }

    private fun setButtonClickListener() {
        binding.btnDetailRemark.setButtonClickListener(
            //跳轉至備註列表Page
            onClickCallBack = {
                launchBusinessSigningRemarkFragment()
            }
        )
    }

    private fun launchBusinessSigningRemarkFragment() {
        // The button does nothing when no order is held, because the remark page needs one.
        val orderList = orderList ?: return
        val businessSigningRemarkFragment = BusinessSigningRemarkFragment.newInstance(
            orderList,
            companyId
        )
        // Opens the remark page inside the R.id.businessDetailFragment container. The remark page
        // reports back through the result listener registered in initView.
        commitPageWithSliding(
            layoutId = R.id.businessDetailFragment,
            fragment = businessSigningRemarkFragment,
            className = BusinessSigningRemarkFragment::class.java.name
        )
    }

    /**
     * Each call appends a horizontal row with a 10dp top margin, converted to pixels for the
     * current screen. A null content string gives a row with only the title, while an empty string
     * still adds an empty content view. Callers here pass the output of the format helpers, which
     * are never null or empty, except for the car number, which is passed raw.
     */
    fun addBusinessSigningDetail(strTripDetailsTitle: String, strTripDetailsContent: String?) {
        val contentLayout = LinearLayout(context)
        contentLayout.orientation = LinearLayout.HORIZONTAL
        val contentLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, ScreenUtil().convertDpToPixel(10f, requireContext()).toInt(), 0, 0)
        }
        contentLayout.layoutParams = contentLayoutParams

        binding.llBusinessSigningDetailsBlock.addView(contentLayout)
        contentLayout.addView(
            setTextView(
                TextViewType.TITLE.value, BlockType.TRIP_DETAILS.value, strTripDetailsTitle
            )
        )
        strTripDetailsContent?.let {
            contentLayout.addView(
                setTextView(
                    TextViewType.CONTENT.value, BlockType.TRIP_DETAILS.value, strTripDetailsContent
                )
            )
        }
    }

    @Suppress("SameParameterValue")
    private fun setTextView(type: Int, block: Int, text: String): TextView {
        val textView = TextView(context)
        textView.text = text
        val textViewLayoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            0.8f
        )
        // Content text is right-aligned so values line up at the row's end edge, while titles keep
        // the default start alignment.
        if (type == TextViewType.CONTENT.value) {
            textView.gravity = Gravity.END
        }
        when (block) {
            BlockType.TRIP_DETAILS.value -> {
                if (type == TextViewType.TITLE.value) {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_600))
                    textViewLayoutParams.weight = 0.3f
                } else {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
                    textViewLayoutParams.weight = 0.7f
                }
                textView.textSize = 14f
            }
        }

        textView.layoutParams = textViewLayoutParams
        return textView
    }

    /**
     * The int values, not the enum constants, are passed to setTextView and compared there, so
     * each value must stay unique.
     */
    enum class TextViewType(val value: Int) {
        TITLE(0), CONTENT(1)
    }

    /**
     * TRIP_DETAILS is the only block, so the when in setTextView has just one styled branch.
     */
    enum class BlockType(val value: Int) {
        TRIP_DETAILS(0)
    }

}
