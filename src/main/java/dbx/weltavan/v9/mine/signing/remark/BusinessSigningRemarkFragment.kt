/*
 * Shows an editable form for a signing record with start address, end address, department, project
 * and remark text fields, plus a Compose-based reason chooser, and passes all decisions to an
 * injected presenter through a view contract. In onViewCreated the Dagger component injects the
 * presenter, the presenter is bound and given the fragment arguments, and then the fields are
 * configured. The presenter calls back into the set*View methods to fill the fields. Text watchers
 * on every field send a full snapshot of the form to the presenter, which decides whether the save
 * button is enabled. The save click posts the current values, and two Compose state holders carry
 * the reason text and error flag from the presenter to the composable.
 */
package dbx.weltavan.v9.mine.signing.remark

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.material.textfield.TextInputEditText
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentBusinessSigningRemarkBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.OrderList
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText
import dbx.weltavan.v9.mine.signing.remark.di.BusinessSigningRemarkComponent
import dbx.weltavan.v9.mine.signing.remark.di.BusinessSigningRemarkModule
import dbx.weltavan.v9.mine.signing.remark.di.DaggerBusinessSigningRemarkComponent
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.signing.supplement.ChooseReasonTextField
import dbx.weltavan.v9.payment.views.delayOnLifecycle
import dbx.weltavan.v9.payment_discount.enum_.PaymentStyleEnum
import javax.inject.Inject

class BusinessSigningRemarkFragment : BaseV9Fragment(), BusinessSigningRemarkContract.View {

    private lateinit var binding: FragmentBusinessSigningRemarkBinding

    @Inject
    lateinit var presenter: BusinessSigningRemarkPresenter

    /**
     * The composable in setChooseReasonBlock reads this value, so writing it in
     * updateChooseReasonStatus recomposes the reason block.
     */
    private val chooseReasonStateString =
        mutableStateOf<String?>(null)    // 供 reason 的 composable 顯示 String
    private val isErrorState =
        mutableStateOf(false)  // 供 reason 的 composable 顯示 isError
    /**
     * This is lazy, so it is built once, on first access in onViewCreated. requireActivity throws
     * if the fragment is not attached, so it must not be touched before attachment.
     */
    val component: BusinessSigningRemarkComponent by lazy {
        val appComponent = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerBusinessSigningRemarkComponent.builder()
            .appComponent(appComponent)
            .fragment(this)
            .plus(BusinessSigningRemarkModule())
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigns the fragment to the layout's handlers binding variable.
        binding = FragmentBusinessSigningRemarkBinding.inflate(inflater).apply {
            handlers = this@BusinessSigningRemarkFragment
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before anything touches presenter, because presenter is lateinit and
        // throws until it is injected.
        component.inject(this)
        presenter.bindView(this as BaseContract.View)
        // Passes on the bundle built by newInstance, which holds the order and company id, or null
        // if the fragment was created some other way.
        presenter.onViewCreated(arguments)
        setTitleBarBackIcon()
        // This must come after inject, because the remark setup asks the presenter for its hint
        // resource.
        setInitInputTxtView()
        // The system back action ends in presenter.closePage, the same path as the title bar close
        // button.
        overideActivityOnBackPress { presenter.closePage() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

    private fun setTitleBarBackIcon() = with(binding) {
        titleBar.setLeftButtonIcon(PaymentStyleEnum.DESIGNATED_DRIVER.leftIcon)
    }

    private fun setInitInputTxtView() = with(binding) {
        upAddress.apply {
            paymentInputTxtView.run {
                setTitleHidden()
                setFocusHintModifyText(
                    context.getString(R.string.company_payment_start_addr),
                    context.getString(R.string.company_payment_start_addr),
                    context.getString(R.string.company_payment_start_addr_input_hint)
                )
                setupTextInputEditTextChangePrefix()
            }
        }

        downAddress.apply {
            paymentInputTxtView.run {
                setTitleHidden()
                setFocusHintModifyText(
                    context.getString(R.string.company_payment_end_addr),
                    context.getString(R.string.company_payment_end_addr),
                    context.getString(R.string.company_payment_end_addr_input_hint)
                )
                setupTextInputEditTextChangePrefix()
            }
        }

        department.apply {
            paymentInputTxtView.run {
                setTitleHidden()
                setFocusHintModifyText(
                    context.getString(R.string.company_payment_department),
                    context.getString(R.string.company_payment_department),
                    context.getString(R.string.company_payment_department_input_hint)
                )
                setupTextInputEditTextChangePrefix()
            }
        }

        project.apply {
            paymentInputTxtView.run {
                setTitleHidden()
                setFocusHintModifyText(
                    context.getString(R.string.company_payment_projects),
                    context.getString(R.string.company_payment_projects),
                    context.getString(R.string.company_payment_projects_input_hint)
                )
                setupTextInputEditTextChangePrefix()
            }
        }
        remark.apply {
            val hintRes = presenter.getRemarkHintResId()
            paymentInputTxtView.run {
                setTitleHidden()
                setFocusHintModifyText(
                    context.getString(hintRes),
                    context.getString(hintRes),
                    context.getString(R.string.signing_detail_remark_placeholder)
                )

                // REASON_LENGTH_LIMIT (85) is passed as the limit for the remark's character count
                // display.
                setShowDisplayCountWordPadding(80, REASON_LENGTH_LIMIT)

                setInputEditTextfilters()
                setupTextInputEditTextChangePrefix()
                setIniTxt()
                setArea()
            }
        }
        // Watchers are attached through delayOnLifecycle rather than straight away, so text set
        // before they attach does not trigger checkButtonStatus; triggerCheckButtonStatus exists
        // to run that check on demand.
        llRemark.delayOnLifecycle {
            addEditTextListener()
        }

    }

    /**
     * Routes the title bar close action to presenter.closePage.
     */
    override fun setCloseListener() {
        binding.titleBar.setCloseListener {
            presenter.closePage()
        }
    }


    /**
     * All five fields get a watcher, so an edit in any of them recomputes the save button state.
     */
    override fun addEditTextListener() {
        addEditTextListener(binding.upAddress.paymentInputTxtView.getEtRemark())
        addEditTextListener(binding.downAddress.paymentInputTxtView.getEtRemark())
        addEditTextListener(binding.department.paymentInputTxtView.getEtRemark())
        addEditTextListener(binding.project.paymentInputTxtView.getEtRemark())
        addEditTextListener(binding.remark.paymentInputTxtView.getEtRemark())
    }

    override fun setSaveButtonListener() {
        // Values are read at click time and passed in the fixed order start, end, department,
        // project, remark; changing the order would send fields under the wrong parameters.
        binding.saveButton.setButtonClickListener {
            val startAddress = binding.upAddress.paymentInputTxtView.getCurrentText()
            val endAddress = binding.downAddress.paymentInputTxtView.getCurrentText()
            val department = binding.department.paymentInputTxtView.getCurrentText()
            val project = binding.project.paymentInputTxtView.getCurrentText()
            val remark = binding.remark.paymentInputTxtView.getCurrentText()

            presenter.postUpdTransDatabyMobileApiFlow(
                startAddress,
                endAddress,
                department,
                project,
                remark
            )
        }
    }

    override fun setLoadingUI(show: Boolean) {
        super.setLoadingDialog(show)
    }

    override fun updateSaveButtonStatus(isEnable: Boolean) {
        binding.saveButton.updateButtonStatus(isEnable)
    }

    /**
     * If the watchers are already attached, setText fires them. The cast assumes the field's edit
     * text is a BaseTextInputEditText and throws ClassCastException if it is not. The same value
     * is also handed to setInitTxt.
     */
    override fun setUpAddressView(startaddrEmp: String) {
        binding.upAddress.paymentInputTxtView.getEtRemark().setText(startaddrEmp)
        (binding.upAddress.paymentInputTxtView.getEtRemark() as BaseTextInputEditText).setInitTxt(startaddrEmp)
    }

    /**
     * Same pattern as setUpAddressView, applied to the end address field.
     */
    override fun setEndAddressView(endaddrEmp: String) {
        binding.downAddress.paymentInputTxtView.getEtRemark().setText(endaddrEmp)
        (binding.downAddress.paymentInputTxtView.getEtRemark() as BaseTextInputEditText).setInitTxt(endaddrEmp)
    }

    /**
     * Same pattern as setUpAddressView, applied to the department field.
     */
    override fun setDepartmentView(department: String) {
        binding.department.paymentInputTxtView.getEtRemark().setText(department)
        (binding.department.paymentInputTxtView.getEtRemark() as BaseTextInputEditText).setInitTxt(department)
    }

    /**
     * Same pattern as setUpAddressView, applied to the project field.
     */
    override fun setProjectsView(projects: String) {
        binding.project.paymentInputTxtView.getEtRemark().setText(projects)
        (binding.project.paymentInputTxtView.getEtRemark() as BaseTextInputEditText).setInitTxt(projects)
    }

    /**
     * Same pattern as setUpAddressView, applied to the remark field.
     */
    override fun setRemarkView(remark: String) {
        binding.remark.paymentInputTxtView.getEtRemark().setText(remark)
        (binding.remark.paymentInputTxtView.getEtRemark() as BaseTextInputEditText).setInitTxt(remark)
    }


    override fun showErrorMsgUI(errorMsg: String) {
        showHintDialog(errorMsg)
    }

    override fun showSuccessHintUI(message: String) {
        // 成功提示，單按鈕後關閉頁面
        val singleBtn = { presenter.closePage() }
        showHintDialog(
            msg = message,
            confirmCallBack = singleBtn,
            cancelCallBack = singleBtn
        )
    }

    private fun addEditTextListener(editText: TextInputEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Only afterTextChanged does any work; it runs once per edit, after the new text is in
            // place.
            override fun afterTextChanged(s: Editable?) {
                checkButtonStatus()
            }

        })
    }

    /**
     * 用當前抓到的值去更新按鈕的狀態
     */
    private fun checkButtonStatus() {
        // All five fields are read on every change, so the presenter judges the whole form and not
        // just the field that changed. For example, typing in the project field still sends the
        // current start address, end address, department and remark.
        val startAddress = binding.upAddress.paymentInputTxtView.getEtRemark().text.toString()
        val endAddress = binding.downAddress.paymentInputTxtView.getEtRemark().text.toString()
        val department = binding.department.paymentInputTxtView.getEtRemark().text.toString()
        val project = binding.project.paymentInputTxtView.getEtRemark().text.toString()
        val remark = binding.remark.paymentInputTxtView.getEtRemark().text.toString()
        presenter.checkButtonStatus(startAddress, endAddress, department, project, remark)
    }

    /**
     * 手動觸發按鈕狀態更新
     */
    override fun triggerCheckButtonStatus() {
        // Lets the presenter re-run the same snapshot check, for example after setting fields
        // before the watchers were attached.
        checkButtonStatus()
    }

    /**
     * 設定選擇原因區塊用
     */
    override fun setChooseReasonBlock() {
        // The composable reads chooseReasonStateString and isErrorState, so later updates redraw
        // it without calling setContent again. A click is forwarded to the presenter through a
        // method reference.
        binding.reasonView.setContent {
            ChooseReasonTextField(
                modifier = Modifier.padding(
                    start = 20.dp,
                    top = 20.dp,
                    end = 20.dp
                ),
                chooseReason = chooseReasonStateString.value,
                isError = isErrorState.value,
                onChooseReasonClick = presenter::onClickChooseReasonBlock
            )
        }
    }

    /**
     * 隱藏選擇原因區塊用
     */
    override fun hideChooseReasonBlock() = with(binding) {
        // GONE removes the reason block from the layout entirely, so it takes up no space.
        reasonView.visibility = View.GONE
    }

    /**
     * 更新選擇原因的狀態, 用來控制原因 compose 的內容及 isError 狀態
     */
    override fun updateChooseReasonStatus(chooseReason: String?, isError: Boolean) {
        // Both values are set together, so the reason text and its error styling change in one
        // update.
        chooseReasonStateString.value = chooseReason
        isErrorState.value = isError
    }

    /**
     * 顯示選擇原因為空 hint 用
     */
    override fun showChooseReasonEmptyHint(onClose: () -> Unit) {
        // The same onClose is used for confirm and cancel, so the caller's follow-up runs
        // whichever button closes the dialog.
        val title = getString(R.string.signing_unchoose_reason_popup_title)
        val content = getString(R.string.signing_unchoose_reason_popup_content)
        showHintDialog(
            msg = content,
            title = title,
            confirmCallBack = onClose,
            cancelCallBack = onClose
        )
    }

    override fun setErrorViewVisibility(isShow: Boolean) {
        // The main content, divider and save button are always shown opposite to the error view:
        // when isShow is true only the error view is visible, and when it is false the error view
        // is hidden.
        if (isShow) {
            binding.nsMainView.visibility = View.GONE
            binding.vLine.visibility = View.GONE
            binding.saveButton.visibility = View.GONE
            binding.csErrView.visibility = View.VISIBLE
        } else {
            binding.nsMainView.visibility = View.VISIBLE
            binding.vLine.visibility = View.VISIBLE
            binding.saveButton.visibility = View.VISIBLE
            binding.csErrView.visibility = View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(
            orderList: OrderList, companyId: String?
        ): BusinessSigningRemarkFragment {
            // ARG_ORDER and ARG_COMPANY_ID hold the order and company id; companyId may be null,
            // and putString stores it as null.
            return BusinessSigningRemarkFragment().apply {
                val args = Bundle().apply {
                    putSerializable(ARG_ORDER, orderList)
                    putString(ARG_COMPANY_ID, companyId)
                }
                arguments = args
            }
        }

        /**
         * These keys are the names under which the order and company id are put into the bundle
         * that onViewCreated passes to the presenter.
         */
        const val ARG_ORDER = "ARG_ORDER"
        const val ARG_COMPANY_ID = "ARG_COMPANY_ID"
        const val REASON_LENGTH_LIMIT = 85
    }

}
