package dbx.weltavan.v9.notification.intent

import android.content.Context
import android.content.Intent
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.homeservice.HomeServiceActionType
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.mainpage.MainPageContract
import dbx.weltavan.v9.mine.coupon.CouponActivity
import dbx.weltavan.v9.mine.my.MineActionType
import dbx.weltavan.v9.notification.model.NotificationActionType
import dbx.weltavan.v9.payment.addpay.activity.AddPaymentActivity
import dbx.weltavan.v9.payment.base.type.PaymentViewType
import dbx.weltavan.v9.payment.settings.PaymentSettingActivity
import dbx.weltavan.v9.point.list.PointListActivity
import java.io.Serializable

class AppActionIntent {

    /**
     * 處理推播點擊頁面跳轉問題
     */
    fun notificationAction(ctx: Context?, linkUrl: String?): Serializable? {
        // Without a context nothing can be launched, so null is returned and no page opens.
        ctx ?: return null
        // Home-service and mine types open their page and return early, so the FIND_EXPERT check
        // below is never reached for them.
        val pageType = NotificationActionType.getPageType(linkUrl)
        //預設一些簡單行為
        when (pageType) {
            is HomeServiceActionType -> {
                startMainHomePage(ctx, pageType)
                return pageType
            }
            is MineActionType -> {
                startMainMyPage(ctx, pageType)
                return pageType
            }
        }
        //點顧車人媒合
        if (linkUrl == NotificationActionType.FIND_EXPERT.value)
            // Only an exact match with FIND_EXPERT's value opens the life-house tab. Any other
            // link still returns its page type without opening anything.
            startMainLifeHousePage(ctx, pageType)
        return pageType
    }

    private fun startMainMyPage(context: Context, type: MineActionType? = null) {
        startMainPage(context, R.id.navMine, type)
    }

    private fun startMainHomePage(context: Context, type: HomeServiceActionType? = null) {
        startMainPage(context, R.id.navHome, type)
    }

    private fun startMainLifeHousePage(context: Context, type: Serializable?) {
        startMainPage(context, R.id.navLifeHouse, type)
    }

    private fun launchCouponPage(context: Context) {
        CouponActivity.launch(context)
    }

    //跳去加值頁面
    private fun startAddCreditPage(context: Context) {
        AddPaymentActivity.launch(context)
    }

    //跳去點數記錄頁面
    private fun startPointSettingPage(context: Context) {
        PointListActivity.launch(context)
    }

    //去主要App Page，若無則開啟
    private fun startMainPage(
        context: Context, id: Int,
        type: Serializable? = null, orderInfoSvcType: OrderInfoSvcType? = null
    ) {
        // Inside MainPageActivity the tab is switched in place. Any exception is recorded and the
        // method returns without falling back to starting a new activity.
        if (context is MainPageActivity) {
            try {
                context.backToHomeServicePage()
                when (type) {
                    is MineActionType -> (context).switchToMyV9Fragment(type)
                    is HomeServiceActionType -> (context as MainPageContract.View)
                        .switchToHomeServiceFragment(type)
                    else -> context.selectFragmentItemId(id)
                }
                return
            } catch (e: Exception) {
                e.printStackTrace()
                CrashlyticsUtil.recordException(e)
                return
            }
        }

        val intent = Intent().apply {
            setClass(context, MainPageActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP reuses an existing MainPageActivity on the task instead of
            // stacking a second copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("INTENT_TO_PAGE", id)
            // Only a CallCarType adds the service type extra. That extra may be null when no
            // orderInfoSvcType was passed.
            if (type is CallCarType) {
                putExtra("INTENT_TO_SUB_PAGE", type)
                putExtra(
                    "INTENT_TO_SUB_EX_TAXI_TYPE",
                    orderInfoSvcType as Serializable?
                )
            }
        }

        // Sets the sub-page for these types, so a CallCarType never reaches this line.
        if (type is MineActionType || type is HomeServiceActionType || type == NotificationActionType.FIND_EXPERT) {
            intent.putExtra("INTENT_TO_SUB_PAGE", type)
        }
        context.startActivity(intent)
    }


    /**
     * 跳去企業支付頁面
     */
    private fun startBusinessSigningPage(context: Context) {
        // Same rule as startMainPage: switch in place when already on the main page, otherwise
        // relaunch it on the pay tab with business signing as its sub-page.
        if (context is MainPageActivity) {
            context.switchToBusinessPaymentFragment()
        } else {
            val intent = Intent().apply {
                setClass(context, MainPageActivity::class.java)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                putExtra("INTENT_TO_PAGE", R.id.navPay)
                putExtra(
                    "INTENT_TO_SUB_PAGE",
                    PaymentViewType.BUSINESS_SIGNING as Serializable
                )
            }
            context.startActivity(intent)
        }
    }

    //跳去儲值金設定
    private fun startCreditSettingPage(context: Context) {
        PaymentSettingActivity.launch(context)
    }
}
