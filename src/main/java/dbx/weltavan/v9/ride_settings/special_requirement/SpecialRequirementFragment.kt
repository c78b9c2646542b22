/*
 * Shows a non-draggable bottom sheet where the user picks special ride requirements from a
 * four-column grid, types a free-text remark, and hands the result to a listener. In
 * onViewCreated, Dagger injects the presenter and the fragment binds itself to it. Options load
 * only once the sheet reports it is expanded: the presenter then reads the arguments and calls
 * back into publishData. The confirm button acts only after publishData has built the adapter; it
 * gathers the selection, the remark and the mapped flags, notifies the listener and dismisses.
 * Closing goes through the presenter and router.
 */
package dbx.weltavan.v9.ride_settings.special_requirement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentSpecialRequirementBottomSheetBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.new_ride_setting.mapper.SpecOrderMapper
import dbx.weltavan.v9.ride_settings.special_requirement.adapter.SpecialRequirementAdapter
import dbx.weltavan.v9.ride_settings.special_requirement.di.DaggerSpecialRequirementComponent
import dbx.weltavan.v9.ride_settings.special_requirement.di.SpecialRequirementComponent
import dbx.weltavan.v9.ride_settings.special_requirement.di.SpecialRequirementModule
import dbx.weltavan.v9.ride_settings.special_requirement.extension.setEnterKeyDownListener
import javax.inject.Inject

class SpecialRequirementFragment: BottomSheetDialogFragment(), SpecialRequirementContract.View {
    companion object {
        // Log tag
        const val TAG = "SpecialRequirementFragment"

        // EXTRA_KEY
        const val EXTRA_KEY_SELECT_OPTION = "EXTRA_KEY_SELECT_OPTION"
        /**
         * The presenter reads this value as the service type code. EXTRA_KEY_CALL_CAR_TYPE below
         * is read by the fragment only to decide whether the option grid is shown.
         */
        const val EXTRA_KEY_CALL_CAR_MODE = "EXTRA_KEY_CALL_CAR_MODE"
        const val EXTRA_KEY_PREVIOUS_REMARK = "EXTRA_KEY_PREVIOUS_REMARK"
        const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"
        const val EXTRA_KEY_OPTION_LIST = "EXTRA_KEY_OPTION_LIST"
    }

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: SpecialRequirementPresenter

    private lateinit var viewManager: RecyclerView.LayoutManager

    private lateinit var binding: FragmentSpecialRequirementBottomSheetBinding

    private lateinit var viewAdapter: SpecialRequirementAdapter
    /**
     * Receives the confirm result. When it is null, confirming still dismisses the sheet, but the
     * selection is not delivered anywhere.
     */
    internal var callback: OnConfirmClickedListener? = null

    /**
     * Built on first use and needs an attached activity whose application is
     * WeltaVanApplication, otherwise the cast throws.
     */
    val component: SpecialRequirementComponent by lazy {
        DaggerSpecialRequirementComponent
            .builder()
            .appComponent((activity?.application as WeltaVanApplication).appComponent)
            .fragment(this@SpecialRequirementFragment)
            .plus(SpecialRequirementModule())
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpecialRequirementBottomSheetBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // presenter is injected only in onViewCreated, so a fragment destroyed before its view was
        // created has nothing to unbind. This check avoids the lateinit exception in that case.
        if(::presenter.isInitialized) {
            presenter.unbindView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener runs when the dialog is shown, after the injection at the end of this
        // method has completed, so presenter is available inside it.
        dialog!!.setOnShowListener { dialog ->
            val d = dialog as BottomSheetDialog
            val bottomSheet = d.findViewById<View>(
                dbx.weltavan.R.id.design_bottom_sheet
            )!!
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            // The callback is registered before the state is set below so that the move to
            // expanded is observed. Every transition into STATE_EXPANDED re-runs the presenter
            // load, which resets the check flags and rebuilds the adapter.
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Options are loaded once the sheet is fully expanded
                    when (newState) {
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            presenter.onViewCreated(arguments)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {

                }
            })

            // 設定初始狀態, 以及關閉可拖拉關閉的功能
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0
            behavior.isDraggable = false
        }

        // initView only installs lambdas that refer to presenter, so it can run before injection
        // as long as no click arrives before the next two lines.
        initView()
        component.inject(this@SpecialRequirementFragment)
        presenter.bindView(this@SpecialRequirementFragment)
    }

    override fun publishData(specOrderOptObjList: List<SpecOrderOptObj>?) {
        // Each call replaces both the layout manager and the adapter. A null list is passed
        // straight to the adapter.
        viewManager = GridLayoutManager(context, 4)
        viewAdapter = SpecialRequirementAdapter(specOrderOptObjList)

        binding.rvSpecialRequirementOptions.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
    }

    private fun initView() {
        binding.viewPopupTitle.tvTitle.text = getText(R.string.callCarOrderDetail_alertTitle_anyReq)
        binding.viewPopupButton.btnCta.text = "確認"

        // An empty or missing remark leaves the field untouched.
        val previousRemark = arguments?.getString(EXTRA_KEY_PREVIOUS_REMARK) ?: ""
        if(previousRemark.isNotEmpty()) {
            binding.etRemark.setText(previousRemark)
        }
        binding.tilRemark.isEndIconVisible = false

        // Pressing enter in the remark field submits the same way as tapping the confirm button.
        binding.etRemark.setEnterKeyDownListener {
            binding.viewPopupButton.btnCta.performClick()
        }

        // getInt yields 0 when the key is missing. With no arguments at all the value is null,
        // which matches none of the three types, so the grid stays visible.
        val allowedCsMode = arguments?.getInt(EXTRA_KEY_CALL_CAR_TYPE)

        // Designated driver, moving and jump start requests have no selectable options
        val isContains = allowedCsMode != CallCarType.DESIGNATED_DRIVER.value &&
            allowedCsMode != CallCarType.MOVING.value &&
            allowedCsMode != CallCarType.JUMP_START.value

        if(isContains) {
            binding.rvSpecialRequirementOptions.visibility = View.VISIBLE
        } else {
            binding.rvSpecialRequirementOptions.visibility = View.GONE
        }

        binding.viewPopupTitle.ivClose.setOnClickListener {
            presenter.onCloseClicked()
        }

        binding.viewPopupButton.btnCta.setOnClickListener {
            // viewAdapter exists only after publishData, which waits for the sheet to expand and
            // the presenter to load. A tap or enter key before that is ignored and the sheet stays
            // open.
            if(::viewAdapter.isInitialized) {
                val selectedList = viewAdapter.getSelectedSpcOptObjList()
                val specialRequirementRemark = binding.etRemark.text.toString()
                val specOrderFlags =
                    SpecOrderMapper.resolveSpecOrder(selectedList, null)
                val updatedSpecOrderOptObjList = viewAdapter.getUpdatedSpcOptObjList()
                callback?.onConfirmClicked(
                    specOrderFlags,
                    selectedList,
                    specialRequirementRemark,
                    updatedSpecOrderOptObjList
                )
                dismiss()
            }
        }
    }

    fun setOnConfirmClickedListener(callback: OnConfirmClickedListener) {
        this.callback = callback
    }

    /**
     * Implemented by whoever calls setOnConfirmClickedListener. remark comes from the text field's
     * toString, so this fragment passes an empty string rather than null when nothing was typed.
     */
    interface OnConfirmClickedListener {
        fun onConfirmClicked(
            specOrderFlags: Map<String, Boolean>,
            specOrderOptObjList: List<SpecOrderOptObj>,
            remark: String?,
            updatedSpecOrderOptObjList: ArrayList<SpecOrderOptObj>
        )
    }
}
