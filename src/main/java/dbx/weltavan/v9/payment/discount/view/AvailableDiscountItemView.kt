/*
 * A FrameLayout that shows the discount checkbox, a hint label that replaces it, and a "more" link
 * that opens the discount dialog. It is driven by AvailableDiscountItemPresenter through
 * AvailableDiscountItemContract.View: the presenter decides the state and calls methods such as
 * showHaveDiscountOptionStatus, showNoDiscountOptionStatus, notEnterAmountStatus or
 * setCheckedStatus. The host hears about results through the nullable callback properties. The
 * layout is inflated at construction, but the presenter exists only after createView, so the host
 * must set its callbacks and call createView before resetView or enterAmountToGetDiscountStatus do
 * anything, and call destroyView at the end.
 */
package dbx.weltavan.v9.payment.discount.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.ViewAvailableDiscountBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.wrapper.dialog.ShowDialogManager
import dbx.weltavan.v9.payment.discount.view.di.AvailableDiscountItemComponent
import dbx.weltavan.v9.payment.discount.view.di.AvailableDiscountItemModule
import dbx.weltavan.v9.payment.discount.view.di.DaggerAvailableDiscountItemComponent
import dbx.weltavan.v9.payment.views.setCheckBoxButtonTintWithText
import dbx.weltavan.v9.payment.views.setPaymentDiscountCheckboxText
import javax.inject.Inject

/**
 * @comment: 折扣Item 管理
 */
class AvailableDiscountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : FrameLayout(context, attrs, defStyleAttrs), AvailableDiscountItemContract.View {

    /**
     * Set by component.inject in createView. Reading it earlier throws, except in the methods that
     * check isInitialized first.
     */
    @Inject
    lateinit var presenter: AvailableDiscountItemPresenter

    private lateinit var binding: ViewAvailableDiscountBinding

    /**
     * Called only from setPointSettingsLoaded, passing the presenter's checked tickets and point
     * list on to the host.
     */
    var pointSettingsLoadedCallBack: ((ArrayList<TikUseInfoObj>?, ArrayList<Any>) -> Unit)? = null
    var dialogCloseAfterCreditCardSettingCallBack: (() -> Unit)? = null
    /**
     * Called after the discount dialog returns its selections, once the presenter has updated the
     * checkbox state.
     */
    var discountItemFinishCallBack: ((ArrayList<TikUseInfoObj>?, ArrayList<Any>) -> Unit)? = null

    /**
     * Built on first use in createView. It needs the view's context to be an Activity whose
     * application is a WeltaVanApplication.
     */
    val component: AvailableDiscountItemComponent by lazy {
        DaggerAvailableDiscountItemComponent.builder()
            .appComponent(((context as Activity).application as WeltaVanApplication).appComponent)
            .fragment(this)
            .plus(AvailableDiscountItemModule())
            .build()
    }

    init {
        // Runs at construction, so binding is ready before any presenter callback can reach the
        // view.
        initLayout()
    }

    /**
     * Receives the value returned by presenter.updateCheckedBoxChange, not the raw checkbox state.
     */
    var checkboxCheckedListener: ((Boolean) -> Unit)? = null

    fun createView(arguments: Bundle?) {
        // Injection must come before bindView, because presenter is a lateinit set by inject.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated(arguments)
    }

    fun destroyView() {
        presenter.onDestroyView()
    }

    fun resetView(inputCarNo: String?) {
        // Does nothing if called before createView.
        if (!this::presenter.isInitialized) return
        presenter.initAvailableDiscountDataFlow(inputCarNo)
    }

    override fun initLayout() {
        binding = ViewAvailableDiscountBinding.inflate(LayoutInflater.from(context), this, true)

    }

    override fun showNoDiscountOptionStatus() {
        setCbEnterAmountDiscountVisible(true)

        // isChecked defaults to isEnable, so the checkbox is disabled, unchecked and grey, while
        // "more" still opens the dialog.
        enableEnterAmountDiscount(false)
        setMoreButtonVisiable(true)
        setMoreClickListener()
    }

    private fun setMoreClickListener(){
        binding.tvMore.setOnClickListener {
            // The first lambda runs when the dialog closes after the credit card setting. The
            // second gets the selections, and the checkbox state uses whether any ticket was
            // checked.
            presenter.launchAvailableDiscountDialogFragment(
                {
                    dialogCloseAfterCreditCardSettingCallBack?.invoke()
                },
                { checkedTicketObj, checkedDiscountPointItems ->
                    presenter.updateCheckboxStatus(!checkedTicketObj.isNullOrEmpty(),checkedDiscountPointItems)
                    // notify 輸入車資的Item 是否需要更新折扣狀態
                    discountItemFinishCallBack?.invoke(checkedTicketObj, checkedDiscountPointItems)
                }
            )
        }
    }

    override fun enterAmountToGetDiscountStatus(isEnable: Boolean){
        if (!this::presenter.isInitialized) return
        presenter.handleEnterAmountToGetDiscountStatus(isEnable)
    }

    override fun notEnterAmountStatus() {
        // Hides the checkbox and shows the grey "not yet" hint. INVISIBLE keeps the space of
        // "more".
        setCbEnterAmountDiscountVisible(false)
        setAmountDiscountHintStyle()
        setMoreButtonVisiable(false)
    }

    override fun setCheckedStatus(isEnable: Boolean, isChecked: Boolean, checkedTicket: Boolean) {
        binding.cbEnterAmountDiscount.isEnabled = isEnable
        // Setting isChecked here fires the change listener when the state changes. isPressed is
        // then false, so the presenter gets isTrigger false.
        binding.cbEnterAmountDiscount.isChecked = isChecked
        setCheckboxStyle(isEnable,isChecked,getDiscountText())
        updateAvailableText(checkedTicket)
    }

    override fun showHaveDiscountOptionStatus(needAvailableTicketUpdate: Boolean, checkedTicket: Boolean) {
        setCbEnterAmountDiscountVisible(true)
        // needAvailableTicketUpdate is passed as isChecked, so the checkbox is enabled and checked
        // only when that flag is true.
        enableEnterAmountDiscount(true, needAvailableTicketUpdate)
        setMoreButtonVisiable(true)
        setMoreClickListener()
        updateAvailableText(checkedTicket)
    }

    override fun setLoadingView(isShow: Boolean) {
        val curContext = context ?: return
        if(isShow)
            ShowDialogManager.showProgressDialog(curContext)
        else
            ShowDialogManager.hideProgressDialog()
    }

    override fun showErrorMsgUI(errorMsg: String) {
    }

    override fun setCheckboxCheckedListener() {
        binding.cbEnterAmountDiscount.setOnCheckedChangeListener { buttonView, isChecked ->
            val isTrigger = buttonView.isPressed
            setCheckboxStyle(binding.cbEnterAmountDiscount.isEnabled,isChecked, getDiscountText())
            val checkedBoxLastUse = presenter.updateCheckedBoxChange(isChecked, isTrigger)
            this.checkboxCheckedListener?.invoke(checkedBoxLastUse)
        }
    }

    override fun performMoreClick() {
        binding.tvMore.performClick()
    }

    override fun setPointSettingsLoaded(
        checkedTicketObj: ArrayList<TikUseInfoObj>?,
        list: ArrayList<Any>
    ) {
        pointSettingsLoadedCallBack?.invoke(checkedTicketObj, list)
    }

    override fun updateAvailableText(checkedTicket: Boolean) {
        binding.cbEnterAmountDiscount.setPaymentDiscountCheckboxText(checkedTicket)
    }

    /**
     * 切換 是否要顯示 使用折扣 或是 本次無
     */
    private fun setCbEnterAmountDiscountVisible(visible: Boolean) {
        // The checkbox and the hint are never visible together.
        binding.cbEnterAmountDiscount.visibility = if(visible) VISIBLE else GONE
        binding.cbEnterAmountDiscountHint.visibility = if (visible) GONE else VISIBLE
    }

    private fun setAmountDiscountHintStyle() {
        val disableString = context.getString(R.string.pay_cell_couponNotYet)
        binding.cbEnterAmountDiscountHint.setCheckBoxButtonTintWithText(R.color.grayscale_3,R.color.grayscale_3, disableString)
    }

    /**
     * 切換 折扣 checkbox 是否可以使用
     * @param isEnable 是否可以使用
     * @param isChecked 是否已經使用
     */
    private fun enableEnterAmountDiscount(isEnable: Boolean, isChecked:Boolean = isEnable, discountPrice: Int = 0, disableStringId:Int = R.string.common_title_discount) {
        binding.cbEnterAmountDiscount.isEnabled = isEnable
        binding.cbEnterAmountDiscount.isChecked = isChecked
        // The default discountPrice of 0 gives the generic discount title. disableStringId
        // supplies the text used when the checkbox is disabled or unchecked.
        val priceString = getDiscountText(discountPrice)
        val disableString = context.getString(disableStringId)
        setCheckboxStyle(isEnable,isChecked, priceString,disableString)
    }

    private fun getDiscountText(discountPrice: Int = 0):String{
        // For example, 0 gives common_title_discount and 50 gives payment_tip_amount_discount
        // formatted with 50.
        return if (discountPrice == 0) context.getString(R.string.common_title_discount)
            else String.format(context.getString(R.string.payment_tip_amount_discount), discountPrice)
    }

    private fun setCheckboxStyle(isEnable:Boolean, isChecked:Boolean, priceString:String, disableString:String = priceString){
        // Three styles: disabled uses grayscale_3 with disableString, enabled and checked uses
        // secondary_orange with priceString, and enabled and unchecked uses grayscale_2 with
        // disableString, which defaults to priceString.
        if (!isEnable){
            binding.cbEnterAmountDiscount.setCheckBoxButtonTintWithText(R.color.grayscale_3,R.color.grayscale_3, disableString)
        } else if(isChecked){
            binding.cbEnterAmountDiscount.setCheckBoxButtonTintWithText(R.color.secondary_orange, R.color.secondary_orange, priceString)
        } else {
            binding.cbEnterAmountDiscount.setCheckBoxButtonTintWithText(R.color.grayscale_2, R.color.grayscale_2, disableString)
        }
    }

    private fun setMoreButtonVisiable(isShow: Boolean) {
        // INVISIBLE rather than GONE, so hiding "more" leaves the row layout unchanged.
        binding.tvMore.visibility = if(isShow) VISIBLE else INVISIBLE
    }
}
