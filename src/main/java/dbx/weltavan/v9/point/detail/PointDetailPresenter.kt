/*
 * Runs the point-setting detail screen: bindView stores the setting object, the point object and
 * the reward and discount controls, and onViewCreated picks which controls to show from the point
 * object's runtime class. It then registers this presenter as the listener for those controls and
 * asks the view to populate. Checkbox and radio changes write isReward, isDiscount and the HappyGo
 * discountType straight into the held objects. Save and unbind go through the interactor, whose
 * callbacks update the view or close the screen through the router. bindView must run before
 * onViewCreated because the lateinit fields are read there, and unbindView drops the view so that
 * later view calls are skipped.
 */
package dbx.weltavan.v9.point.detail

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioGroup

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPointRemoved
import dbx.weltavan.v9.base.model.api_object.AsiaMilesCardInfoObj
import dbx.weltavan.v9.base.model.api_object.CtbcBankInfoObj
import dbx.weltavan.v9.base.model.api_object.HappyGoInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TPointInfoObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey

class PointDetailPresenter(private val router: PointDetailContract.Router,
                           private val interactor: PointDetailInteractor): PointDetailContract.Presenter, CompoundButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener
{
    private lateinit var mSettingObj: PointSettingObj
    // Typed as Any, so onViewCreated and both listeners branch or cast on its concrete class.
    private lateinit var mPointObj: Any
    private lateinit var mReward: CheckBox
    private lateinit var mDiscount: CheckBox
    private lateinit var mDiscountOptions: RadioGroup
    // Nullable because unbindView clears it, and every use goes through a safe call.
    private var view: PointDetailContract.View? = null
    private lateinit var mDiscountBackground: FrameLayout
    private lateinit var mRewardBackground: FrameLayout

    override fun bindView(view: PointDetailContract.View,
                          settingObj: PointSettingObj,
                          pointObj: Any,
                          rewardBackground: FrameLayout,
                          reward: CheckBox,
                          discountBackground: FrameLayout,
                          discount: CheckBox,
                          discountOptions: RadioGroup)
    {
        this.view = view
        mSettingObj = settingObj
        mPointObj = pointObj
        mReward = reward
        mDiscount = discount
        mDiscountOptions = discountOptions
        mDiscountBackground = discountBackground
        mRewardBackground = rewardBackground
    }

    override fun unbindView() {
        view = null
        interactor.dispose()
    }

    override fun onViewCreated() {
        // For HappyGo the reward controls appear only when isReward is non-null, while the
        // discount controls always appear.
        if(mPointObj is HappyGoInfoObj){
            if(mSettingObj.isReward != null){
                mReward.visibility = View.VISIBLE
                mRewardBackground.visibility = View.VISIBLE
            }
            else {
                mReward.visibility = View.GONE
                mRewardBackground.visibility = View.GONE
            }

            mDiscount.visibility = View.VISIBLE
            mDiscountBackground.visibility = View.VISIBLE
        }
        else if(mPointObj is AsiaMilesCardInfoObj)
        {
            if(mSettingObj.isReward != null){
                mReward.visibility = View.VISIBLE
                mRewardBackground.visibility = View.VISIBLE
            }
            else {
                mReward.visibility = View.GONE
                mRewardBackground.visibility = View.GONE
            }
            mDiscount.visibility = View.GONE
            mDiscountBackground.visibility = View.GONE
            // Only this branch hides the discount options here; the other branches leave them as
            // inflated until the discount listener changes them.
            mDiscountOptions.visibility = View.GONE
        }
        else if(mPointObj is CtbcBankInfoObj)
        {
            mReward.visibility = View.GONE
            mRewardBackground.visibility = View.GONE

            mDiscount.visibility = View.VISIBLE
            mDiscountBackground.visibility = View.VISIBLE
        }
        else if(mPointObj is TPointInfoObj)
        {
            mReward.visibility = View.GONE
            mRewardBackground.visibility = View.GONE
            mDiscount.visibility = View.VISIBLE
            mDiscountBackground.visibility = View.VISIBLE
        }

        // Registered before populateView, so any checked state the view sets while populating
        // passes through these listeners and the held objects.
        mReward.setOnCheckedChangeListener(this)
        mDiscount.setOnCheckedChangeListener(this)
        mDiscountOptions.setOnCheckedChangeListener(this)

        view?.populateView()
    }

    override fun onBackClicked() {
        router.finish()
    }

    override fun onSaveClicked(settingObj: PointSettingObj, pointObj: Any) {
        view?.setLoadingView(true)
        // The loading view is shown first, and both the result branches and onError clear it.
        interactor.proceedSaveSetting(settingObj, pointObj, {

            it.result?.let {
                // Any state other than State.SUCCESS.value is passed whole to the view as an error
                // result.
                if(it.state == State.SUCCESS.value){
                    view?.setLoadingView(false)
                    view?.showSaveSuccessMessage()
                }
                else {
                    view?.setLoadingView(false)
                    view?.showErrorResultMessage(it)
                }
            }

        }, ::onError)
    }

    private fun onError(error: Throwable){
        view?.setLoadingView(false)
        // A throwable with a null message only clears the loading view.
        error.message?.let{ message -> view?.showMessage(message)}
    }

    override fun onExplainClicked(context: Context, settingObj: PointSettingObj) {
        val helperObj = HelperPagePrefs()
        // The default link is used for ASIA_MILES and for any type not listed; CTBC, HAPPY_GO and
        // SinoPac replace it with the stored help-page URL, and only CTBC and HAPPY_GO log an
        // analytics event.
        var url = settingObj.detExplainLink.toString()
        when (settingObj.type) {
            PointType.CTBC.value -> {
                setMixpanelEventForCTBCPointIntroViewed()
                url = helperObj.getGetHelpPageObjURL(HelperPagePrefsKey.CTBCREWARDS_KEY)
            }
            PointType.ASIA_MILES.value -> {
            }
            PointType.HAPPY_GO.value -> {
                setMixpanelEventForHappyGoPointIntroViewed()
                url = helperObj.getGetHelpPageObjURL(HelperPagePrefsKey.HAPPYGO_KEY)
            }
            PointType.SinoPac.value -> {
                url = helperObj.getGetHelpPageObjURL(HelperPagePrefsKey.SINOPACREWARDS_KEY)
            }
        }

        // The explain text is passed as the title.
        router.openExplainLink(url, settingObj.detExplainText.toString())
    }

    override fun onUnbindClicker(pointType: PointType) {
        // No loading view is shown here; on success the removal event is logged and the screen
        // closes.
        interactor.proceedUnbindSetting(pointType, {
            it.result?.let {
                if (it.state == State.SUCCESS.value){
                    setMixpanelEventForPointRemoved(PointType.nameOf(pointType))
                    router.finish()
                }
                else {
                    view?.showUnbindingFail(it)
                }
            }
        }, ::onError)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // One listener serves both checkboxes and is dispatched by view id.
        when(buttonView.id){
            //Reward
            mReward.id -> {
                mSettingObj.isReward = isChecked
                mRewardBackground.setBackgroundResource(if(isChecked) R.drawable.radius_selected_pay_discount else R.drawable.radius_pay_discount)
            }
            //Discount
            mDiscount.id -> {
                mDiscountBackground.setBackgroundResource(if(isChecked) R.drawable.radius_selected_pay_discount else R.drawable.radius_pay_discount)

                mSettingObj.isDiscount = isChecked
                //Show happygo radio button
                if(mPointObj is HappyGoInfoObj){
                    val happygo = mPointObj as HappyGoInfoObj
                    if(!isChecked){
                        mDiscountOptions.visibility = View.GONE
                        happygo.discountType = null
                        mDiscountOptions.clearCheck()
                    }
                    else {
                        mDiscountOptions.visibility = View.VISIBLE
                        // A stored 2 selects the 80/20 button and a 4 selects the all button; any
                        // other value leaves no button selected.
                        if(happygo.discountType == 2){
                            mDiscountOptions.check(R.id.discountType8020)
                        }
                        else if(happygo.discountType == 4){
                            mDiscountOptions.check(R.id.discountTypeAll)
                        }
                    }
                }
            }
        }
    }

    // RadioGroup.check returns early when the id is already checked, so the chain here does not
    // loop. For example, choosing 80/20 sets discountType to 2 and checks the discount box; the
    // checkbox listener then calls check on 80/20, which is already checked, and stops.
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when(checkedId){
            // These casts require the point object to be a HappyGoInfoObj.
            R.id.discountTypeAll -> {
                (mPointObj as HappyGoInfoObj).discountType = 4
                mDiscount.isChecked = true
            }
            R.id.discountType8020 -> {
                (mPointObj as HappyGoInfoObj).discountType = 2
                mDiscount.isChecked = true
            }
            else -> {
                // This branch handles -1 from clearCheck and any unknown id, and turns the
                // discount off.
                mDiscount.isChecked = false
            }
        }
    }
}
