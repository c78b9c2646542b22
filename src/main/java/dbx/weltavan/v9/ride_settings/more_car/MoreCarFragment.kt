/*
 * Shows a fully expanded, non-draggable bottom sheet where the user picks one to four cars,
 * starting from a count passed in the arguments. onViewCreated fills the texts and listeners,
 * builds the lazy Dagger component, injects the presenter and binds this view to it, in that
 * order. The listeners can refer to the presenter before injection because they read it only when
 * clicked. The chosen count lives in mCheckedId. Close goes through the presenter, while confirm
 * hands the count straight to the host's listener.
 */
package dbx.weltavan.v9.ride_settings.more_car

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentMoreCarBottomSheetBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.ride_settings.more_car.di.DaggerMoreCarComponent
import dbx.weltavan.v9.ride_settings.more_car.di.MoreCarComponent
import dbx.weltavan.v9.ride_settings.more_car.di.MoreCarModule
import javax.inject.Inject

class MoreCarFragment : BottomSheetDialogFragment(), MoreCarContract.View {

    companion object {
        const val TAG = "MoreCarBottomSheetDialogFragment"
        const val EXTRA_KEY_PREVIOUS_AMOUNT = "EXTRA_KEY_PREVIOUS_AMOUNT"
    }

    private lateinit var binding: FragmentMoreCarBottomSheetBinding
    @Inject
    lateinit var presenter: MoreCarPresenter
    /**
     * Stays null until setOnConfirmClickedListener is called; while null, confirm clicks do
     * nothing.
     */
    internal var callback: OnConfirmClickedListener? = null
    /**
     * Count from 1 to 4 that is sent on confirm; initView overwrites this default from the
     * arguments.
     */
    private var mCheckedId = 1

    /**
     * Built lazily on first use in onViewCreated. The host application must be
     * WeltaVanApplication, or the cast throws.
     */
    val component: MoreCarComponent by lazy {
        DaggerMoreCarComponent.builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(MoreCarModule())
            .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Show the sheet fully expanded and keep it from being dragged
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            // The listener runs only once the dialog is shown, after this method returns;
            // design_bottom_sheet is the Material container that holds the sheet content.
            val bottomSheetInternal = d.findViewById<View>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isDraggable = false
        }
        binding = FragmentMoreCarBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Must come before the presenter calls below, since the lateinit field stays unset until
        // injection.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()
    }

    private fun initView() {
        binding.viewPopupTitle.tvTitle.text = getText(R.string.callCarOrderDetail_alertTitle_howManycar)
        binding.viewPopupButton.btnCta.text = getText(R.string.alert_button_confirm)
        binding.rbCar1.text = getString(R.string.callCarOrderDetail_btntTitle_carNum, "1")
        binding.rbCar2.text = getString(R.string.callCarOrderDetail_btntTitle_carNum, "2")
        binding.rbCar3.text = getString(R.string.callCarOrderDetail_btntTitle_carNum, "3")
        binding.rbCar4.text = getString(R.string.callCarOrderDetail_btntTitle_carNum, "4")
        // If the bundle lacks the key, getInt yields 0, so the fallback of 1 applies only when
        // arguments itself is null.
        mCheckedId = arguments?.getInt(EXTRA_KEY_PREVIOUS_AMOUNT) ?: 1
        // A value outside 1 to 4 leaves every button unchecked, while mCheckedId keeps that value.
        when (arguments?.getInt(EXTRA_KEY_PREVIOUS_AMOUNT)) {
            1 -> binding.rgCarNum.check(R.id.rb_car_1)
            2 -> binding.rgCarNum.check(R.id.rb_car_2)
            3 -> binding.rgCarNum.check(R.id.rb_car_3)
            4 -> binding.rgCarNum.check(R.id.rb_car_4)
        }
        // The listener is attached after the initial check, so that check does not fire it. Any id
        // other than the four buttons leaves mCheckedId unchanged.
        binding.rgCarNum.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_car_1 -> {
                    mCheckedId = 1
                }
                R.id.rb_car_2 -> {
                    mCheckedId = 2
                }
                R.id.rb_car_3 -> {
                    mCheckedId = 3
                }
                R.id.rb_car_4 -> {
                    mCheckedId = 4
                }
            }
        }
        binding.viewPopupTitle.ivClose.setOnClickListener {
            presenter.onCloseClicked()
        }
        // Sends the current count, for example 3 after the third button is tapped; nothing here
        // dismisses the sheet.
        binding.viewPopupButton.btnCta.setOnClickListener {
            callback?.onConfirmClicked(mCheckedId)
        }
    }

    interface OnConfirmClickedListener {
        fun onConfirmClicked(checkedId: Int)
    }

    /**
     * Replaces any earlier listener; it must be set before the user taps confirm for the count to
     * reach the host.
     */
    fun setOnConfirmClickedListener(callback: OnConfirmClickedListener) {
        this.callback = callback
    }
}
