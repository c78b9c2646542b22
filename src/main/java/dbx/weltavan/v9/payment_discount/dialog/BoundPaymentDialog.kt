/*
 * Bottom sheet that lists bound payment methods and lets the user pick one or choose to add
 * another. newInstance packs the list, the current payment id, the colour scheme, the selected
 * flag and a style enum into the fragment arguments, and onViewCreated reads them back and passes
 * them to BoundPaymentAdapter. The dialog is also the adapter's PaymentClickListener, so a row
 * click returns to onItemClick, which passes the item to paymentSelected and dismisses the sheet.
 * The title bar's close control and the add button also dismiss it, and the add button then posts
 * a fragment result with an empty bundle.
 */
package dbx.weltavan.v9.payment_discount.dialog

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dbx.weltavan.databinding.FragmentPaymentDialogBinding
import dbx.weltavan.v9.base.dialog.WeltaVanV9BottomSheetDialog
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.car.extensions.paymentSelected
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum

class BoundPaymentDialog : WeltaVanV9BottomSheetDialog(), PaymentClickListener {

    companion object {
        /**
         * The arguments must be set before the fragment is shown, because onViewCreated reads
         * everything from them. A null paymentId leaves its key out of the bundle instead of
         * storing a value.
         */
        fun newInstance(
            paymentId: Int?,
            ncpmList: ArrayList<NCPMObj>,
            paymentItemBackGround: Int,
            boundPaymentSelected: Boolean,
            paymentStyleEnum: PaymentStyleEnum,
        ) = BoundPaymentDialog().apply {
            arguments = bundleOf().apply {
                paymentId?.let { putInt(EXTRA_KEY_PAYMENT_ID, it) }
                putSerializable(EXTRA_KEY_NCPM_LIST, ncpmList)
                putInt(PAYMENT_ITEM_BACKGROUND, paymentItemBackGround)
                putBoolean(BOUND_PAYMENT_SELECTED, boundPaymentSelected)
                putParcelable(PAYMENT_STYLE, paymentStyleEnum)
            }
        }

        private const val EXTRA_KEY_NCPM_LIST = "EXTRA_KEY_NCPM_LIST"
        const val EXTRA_KEY_PAYMENT_ID = "EXTRA_KEY_PAYMENT_ID"
        const val PAYMENT_ITEM_BACKGROUND = "PAYMENT_ITEM_BACKGROUND"
        const val PAYMENT_STYLE = "PAYMENT_STYLE"
        const val BOUND_PAYMENT_SELECTED = "BOUND_PAYMENT_SELECTED"
        const val NCPM_OBJ = "NCPMOBJ"

        const val BOUND_PAYMENT_DIALOG_REQUEST_KEY = "BOUND_PAYMENT_DIALOG_REQUEST_KEY"
    }

    private lateinit var binding: FragmentPaymentDialogBinding
    private lateinit var boundPaymentAdapter: BoundPaymentAdapter
    private var layoutManager: RecyclerView.LayoutManager? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is assigned here, so the setup methods called from onViewCreated
        // depend on onCreateView having run first.
        binding = FragmentPaymentDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and later use the typed getSerializable, and older levels use the deprecated
        // untyped call. Either way the result is filtered down to NCPMObj elements, so any other
        // entries are dropped, and missing arguments or a missing list give an empty list.
        val ncpmList = arguments?.let { bundle ->
            val serializable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(EXTRA_KEY_NCPM_LIST, ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable(EXTRA_KEY_NCPM_LIST)
            }

            (serializable as? ArrayList<*>)
                ?.filterIsInstance<NCPMObj>()
                ?.let { ArrayList(it) }
        } ?: arrayListOf()

        // Bundle.getInt returns 0 for an absent key. So when newInstance received a null id, this
        // is 0 rather than null, and it is null only when there are no arguments. getBoolean below
        // likewise gives false for a missing key.
        val paymentId = arguments?.getInt(EXTRA_KEY_PAYMENT_ID)
        val paymentItemBackGround = arguments?.getInt(PAYMENT_ITEM_BACKGROUND)
        val boundPaymentSelected = arguments?.getBoolean(BOUND_PAYMENT_SELECTED)

        setUpRecyclerView(ncpmList, paymentId, paymentItemBackGround, boundPaymentSelected)
        setUPCloseBtn()
        setUpClickListener(ncpmList)
    }


    private fun initAddPaymentStyle() {
        // Reads the style enum with the same API-level split used for the list. If the enum is
        // missing or of the wrong type, or the fragment has no context, the button is left
        // unchanged.
        val paymentStyleEnum = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(PAYMENT_STYLE, PaymentStyleEnum::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(PAYMENT_STYLE) as? PaymentStyleEnum
            }
        } ?: return

        val ctx = context ?: return

        // The same primaryColor resource sets both the text colour and, as a colour state list,
        // the icon tint.
        binding.mbAddPaymentButton.setTextColor(
            ContextCompat.getColor(ctx, paymentStyleEnum.primaryColor)
        )
        binding.mbAddPaymentButton.setIconResource(paymentStyleEnum.addIcon)
        binding.mbAddPaymentButton.setIconTint(
            ContextCompat.getColorStateList(ctx, paymentStyleEnum.primaryColor)
        )
    }

    private fun setUpClickListener(ncpmList: ArrayList<NCPMObj>) {
        initAddPaymentStyle()

        binding.mbAddPaymentButton.setOnClickListener {
            // Dismisses first and then posts the result. The empty bundle carries no data, so a
            // receiver can only react to the event itself.
            dismissAllowingStateLoss()
            setFragmentResult("BOUND_PAYMENT_DIALOG_NOTIFY", bundleOf())
        }
    }

    private fun setUPCloseBtn() {
        binding.titleBar.setCloseListener {
            this.dismissAllowingStateLoss()
        }
    }

    private fun setUpRecyclerView(
        ncpmList: List<NCPMObj>,
        paymentId: Int?,
        paymentItemBackGround: Int?,
        boundPaymentSelected: Boolean?
    ) {
        boundPaymentAdapter = BoundPaymentAdapter(this, paymentId, paymentItemBackGround, boundPaymentSelected)
        // Vertical scrolling is turned off, so the RecyclerView itself never scrolls through the
        // rows.
        layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }

        binding.rvPaymentOption.layoutManager = layoutManager
        binding.rvPaymentOption.adapter = boundPaymentAdapter
        boundPaymentAdapter.submitList(ncpmList)
    }

    /**
     * The adapter calls this after refreshing the row highlights. Expired rows never reach it,
     * because their click handler returns early.
     */
    override fun onItemClick(ncpm: NCPMObj) {
        paymentSelected(ncpm)
        this.dismissAllowingStateLoss()
    }
}
