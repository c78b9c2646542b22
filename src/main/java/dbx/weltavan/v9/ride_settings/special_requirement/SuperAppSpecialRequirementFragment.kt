/*
 * Presents ride special-requirement options as a four-column grid next to a remark field, inside a
 * bottom sheet that cannot be dragged. The injected presenter is bound in `onViewCreated` and
 * receives the arguments. It calls back into `publishData`, which builds the adapter that holds
 * the option selections. On confirm, the selections are read from that adapter, folded into a
 * `SpecOrdObj` and handed with the remark to the registered callback. Closing is delegated to the
 * presenter, and the presenter is unbound in `onDestroy`.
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
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.SpecOrdObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.ride_settings.special_requirement.adapter.SpecialRequirementAdapter
import dbx.weltavan.v9.ride_settings.special_requirement.extension.setSelection
import java.util.ArrayList
import javax.inject.Inject

class SuperAppSpecialRequirementFragment : BottomSheetDialogFragment(), SpecialRequirementContract.View {
    companion object {
        const val TAG = "SpecialRequirementFragment"
        const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"
        const val EXTRA_KEY_CALL_CAR_MODE = "EXTRA_KEY_CALL_CAR_MODE"
        const val EXTRA_KEY_OPTION_LIST = "EXTRA_KEY_OPTION_LIST"
        const val EXTRA_KEY_SELECT_OPTION = "EXTRA_KEY_SELECT_OPTION"
        const val EXTRA_KEY_PREVIOUS_REMARK = "EXTRA_KEY_PREVIOUS_REMARK"
    }

    interface OnConfirmClickedListener {
        /**
         * `selectedOption` is built from `selectedSpcOptObjList`, and `updatedSpcOptObjList` comes
         * from the adapter's own updated list.
         */
        fun onConfirmClicked(selectedOption: SpecOrdObj, selectedSpcOptObjList: List<SpecOrderOptObj>, remark: String, updatedSpcOptObjList: ArrayList<SpecOrderOptObj>)
    }

    /**
     * This is the same field that `setOnConfirmClickedListener` sets, and it stays null until that
     * is called.
     */
    internal var callback: OnConfirmClickedListener? = null

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var presenter: SpecialRequirementPresenter

    private lateinit var viewManager: RecyclerView.LayoutManager
    private var viewAdapter: SpecialRequirementAdapter? = null

    private lateinit var binding: FragmentSpecialRequirementBottomSheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This assumes the dialog already exists when `onCreateView` runs. On show, the sheet is
        // forced fully expanded and made non-draggable, so it cannot be dragged down.
        dialog!!.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from<View>(bottomSheet)
            //expanded
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.setDraggable(false)
        }
        binding = FragmentSpecialRequirementBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The guard prevents an uninitialized-property exception if the fragment is destroyed
        // before injection filled `presenter`.
        if (::presenter.isInitialized) {
            presenter.unbindView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

        // The binding and listeners are set up first, and the view is bound before
        // `onViewCreated(arguments)` because the presenter may call `publishData` during it.
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
    }

    // MARK: SpecialRequirementContract.View

    override fun publishData(specOrderOptObjList: List<SpecOrderOptObj>?) {
        // 設定 RecyclerView 顯示
        viewManager = GridLayoutManager(context, 4)
        // A new adapter replaces any previous one on each publish. A null list is passed through
        // to the adapter unchanged.
        viewAdapter = SpecialRequirementAdapter(specOrderOptObjList)

        binding.rvSpecialRequirementOptions.layoutManager = viewManager
        binding.rvSpecialRequirementOptions.adapter = viewAdapter
    }

    // MARK: private

    private fun initView() {
        // 設定標題
        binding.viewPopupTitle.tvTitle.text = getText(R.string.callCarOrderDetail_alertTitle_anyReq)
        binding.viewPopupButton.btnCta.text = "確認"

        // 設定備註
        arguments?.getString(EXTRA_KEY_PREVIOUS_REMARK)
            ?.let { it ->
                if (it.isNotEmpty()) {
                    binding.etRemark.setText(it)
                }
            }

        // The trailing icon of the remark input is hidden.
        binding.tilRemark.isEndIconVisible = false

        // 判斷是否需要指定需求
        binding.rvSpecialRequirementOptions.visibility = when (arguments?.getInt(EXTRA_KEY_CALL_CAR_TYPE)) {
            CallCarType.DESIGNATED_DRIVER.value,    // 本服務類型不需要顯示指定需求
            CallCarType.MOVING.value,               // 本服務類型不需要顯示指定需求
            CallCarType.JUMP_START.value ->         // 本服務類型不需要顯示指定需求
                View.GONE
            else ->
                View.VISIBLE
        }

        // 關閉
        binding.viewPopupTitle.ivClose.setOnClickListener {
            presenter.onCloseClicked()
        }

        // 點擊 "確認"
        binding.viewPopupButton.btnCta.setOnClickListener {
            // Until `publishData` has built an adapter, confirm does nothing and the sheet stays
            // open.
            viewAdapter?.let {
                val selectedOptionList = it.getSelectedSpcOptObjList()
                val remark = binding.etRemark.text.toString()
                // The selection is applied to a fresh `SpecOrdObj`, so nothing carries over from
                // an earlier object.
                val selectedOption = SpecOrdObj().setSelection(selectedOptionList)
                val updatedSpcOptObjList = it.getUpdatedSpcOptObjList()
                callback?.onConfirmClicked(selectedOption, selectedOptionList, remark, updatedSpcOptObjList)
                // The sheet is dismissed only after the callback, if any, has run.
                dismiss()
            }
            Unit
        }
    }

    fun setOnConfirmClickedListener(callback: OnConfirmClickedListener) {
        this.callback = callback
    }
}
