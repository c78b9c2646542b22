/*
 * Presenter for a point-card detail screen: it holds the view and its reward, discount and
 * discount-option widgets, and shows or hides them according to the runtime class of the point
 * object. Check changes on those widgets are written into the shared setting object and, for
 * HappyGo, into the point object's discount type. Save and unbind go through the interactor, and
 * when a result state is -3 or -2 each retries once after a token refresh. bindView must run
 * before onViewCreated or any listener, because the lateinit fields are read there. unbindView
 * clears the view and disposes the interactor.
 */
package dbx.weltavan.ui.point.detail

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioGroup

import dbx.weltavan.R
import dbx.weltavan.api_dispatch.Result
import dbx.weltavan.api_dispatch.dispatch_obj.AsiaMilesCardInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.CtbcBankInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.HappyGoInfoObj
import dbx.weltavan.api_dispatch.dispatch_obj.UUPONInfoObj
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType

class PointDetailPresenter(
        internal val router: PointDetailContract.Router,
        internal val interactor: PointDetailInteractor
) :
        PointDetailContract.Presenter, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in bindView and cleared in unbindView, so every UI call goes through ?. and is skipped
     * once the screen is unbound.
     */
    internal var view: PointDetailContract.View? = null

    private lateinit var mSettingObj: PointSettingObj
    private lateinit var mReward: CheckBox
    private lateinit var mDiscount: CheckBox
    private lateinit var mDiscountOptions: RadioGroup
    /**
     * Typed Any; its runtime class decides which widgets are shown and whether a discount type is
     * written back.
     */
    private lateinit var mPointObj: Any

    override fun bindView(view: PointDetailContract.View,
                          settingObj: PointSettingObj,
                          pointObj: Any,
                          reward: CheckBox,
                          discount: CheckBox,
                          discountOptions: RadioGroup) {
        this.view = view
        this.mSettingObj = settingObj
        this.mPointObj = pointObj
        this.mReward = reward
        this.mDiscount = discount
        this.mDiscountOptions = discountOptions
    }

    override fun unbindView() {
        this.view = null
        interactor.dispose()
    }

    override fun onViewCreated() {
        // show or hide options by point type
        if (mPointObj is HappyGoInfoObj) {
            // Reward is shown only when the setting already carries a non-null isreward value.
            if (mSettingObj.isreward != null) mReward.visibility = View.VISIBLE else mReward.visibility = View.GONE
            mDiscount.visibility = View.VISIBLE
        } else if (mPointObj is UUPONInfoObj) {
            // For UUPON the discount checkbox visibility is left as it is; only reward and the
            // options group are hidden.
            mReward.visibility = View.GONE
            mDiscountOptions.visibility = View.GONE
        } else if (mPointObj is AsiaMilesCardInfoObj) {
            if (mSettingObj.isreward != null) mReward.visibility = View.VISIBLE else mReward.visibility = View.GONE
            mDiscount.visibility = View.GONE
            mDiscountOptions.visibility = View.GONE
        } else if (mPointObj is CtbcBankInfoObj) {
            mReward.visibility = View.GONE
            mDiscount.visibility = View.VISIBLE
        }

        // listener
        mReward.setOnCheckedChangeListener(this)
        // Registered before populateView, so any check state the view sets while populating goes
        // through onCheckedChanged.
        mDiscount.setOnCheckedChangeListener(this)
        mDiscountOptions.setOnCheckedChangeListener(this)

        // populate view
        view?.populateView()
    }

    override fun onBackClicked() {
        router.finish()
    }

    override fun onExplainClicked(url: String, title: String) {
        router.openExplainLink(url, title)
    }

    override fun onSaveClicked(settingObj: PointSettingObj, pointObj: Any) = save(settingObj, pointObj, true)

    private fun save(settingObj: PointSettingObj, pointObj: Any, canRetry: Boolean) {
        // On the retry path the loading view is set again while still shown; every end path clears
        // it, including a failed token refresh through onError.
        view?.setLoadingView(true)
        interactor.proceedSaveSetting(settingObj, pointObj, onSuccess = {
            (it.result ?: Result()).run {
                when (state) {
                    0 -> {
                        view?.setLoadingView(false)
                        view?.showSaveSuccessMessage()
                    }
                    // -3 and -2: refresh the token and retry once; a second -3 or -2 is shown as
                    // an error result
                    -3, -2 -> if (canRetry) interactor.refreshToken(onSuccess = {
                        interactor.saveToken(it)
                        save(settingObj, pointObj, false)
                    }, onError = this@PointDetailPresenter::onError) else {
                        view?.setLoadingView(false)
                        view?.showErrorResultMessage(this)
                    }
                    else -> {
                        view?.setLoadingView(false)
                        view?.showErrorResultMessage(this)
                    }
                }
            }
        }, onError = this::onError)
    }

    /**
     * A throwable with a null message only clears the loading view and shows no text.
     */
    internal fun onError(throwable: Throwable) {
        view?.setLoadingView(false)
        throwable.message?.let {
            view?.showMessage(it)
        }
    }

    override fun onUnbindClicker(pointType: PointType) = unbind(pointType, true)

    private fun unbind(pointType: PointType, canRetry: Boolean) {
        // Unbinding shows no loading view; a state of 0 closes the screen through the router.
        interactor.proceedUnbindSetting(pointType, onSuccess = {
            val result = it.result
            when (result.state) {
                0 -> {
                    router.finish()
                }
                // -3 and -2: refresh the token and retry once; a second -3 or -2 is shown as a
                // failed unbinding
                -3, -2 -> if (canRetry) interactor.refreshToken(onSuccess = {
                    interactor.saveToken(it)
                    unbind(pointType, false)
                }, onError = this@PointDetailPresenter::onError) else view?.showUnbindingFail(result)
                else -> view?.showUnbindingFail(result)
            }
        }, onError = this::onError)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            // The reward checkbox state is copied straight into the setting.
            mReward.id -> mSettingObj.isreward = isChecked
            mDiscount.id -> {
                mSettingObj.isDiscount = isChecked
                // Only a HappyGo point has discount options, so other point types just record
                // isDiscount.
                if (mPointObj is HappyGoInfoObj) {
                    when (isChecked) {
                        true -> {
                            mDiscountOptions.visibility = View.VISIBLE
                            // Type 2 checks the 80/20 option and 4 checks the all option; any
                            // other value leaves the group unchecked, e.g. discountType 4 checks
                            // discountTypeAll, whose listener stores 4 again and sets the already
                            // checked discount box.
                            when ((mPointObj as HappyGoInfoObj).discountType) {
                                2 -> mDiscountOptions.check(R.id.discountType8020)
                                4 -> mDiscountOptions.check(R.id.discountTypeAll)
                            }
                        }
                        false -> {
                            mDiscountOptions.visibility = View.GONE
                            (mPointObj as HappyGoInfoObj).discountType = null
                            mDiscountOptions.clearCheck()
                        }
                    }
                }
            }
        }
    }

    /**
     * Casts without a type check, so it relies on the options group only acting for a HappyGo
     * point.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            // Picking an option while discount is unchecked sets it checked, which re-enters the
            // checkbox listener, records isDiscount true and shows the group.
            R.id.discountType8020 -> {
                (mPointObj as HappyGoInfoObj).discountType = 2
                mDiscount.isChecked = true
            }
            R.id.discountTypeAll -> {
                (mPointObj as HappyGoInfoObj).discountType = 4
                mDiscount.isChecked = true
            }
            else -> mDiscount.isChecked = false
        }
    }
}
