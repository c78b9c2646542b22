/*
 * Builds intents that return to MainPageActivity or restart at LoginActivity. Main-page returns
 * can add an "INTENT_TO_SUB_PAGE" extra holding a PaymentViewType, which selects the credit-card
 * pay page or the business signing page. Each optional callback runs right after startActivity is
 * called. Business-signing success checks the signing-account prefs to decide whether to open the
 * credit-card page.
 */
package dbx.weltavan.v9.payment

import android.content.Context
import android.content.Intent

import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.mainpage.MainPageActivity
import dbx.weltavan.v9.payment.base.prefs.SigningAccountPrefsHelperImpl
import dbx.weltavan.v9.payment.base.type.PaymentViewType

/**
 * 負責返回[MainPageActivity]相關跳轉
 */
class MainPageIntent {
    /**
     * 一般[popBackToMainPage]的邏輯
     */
    fun popBackToMainPage(context: Context) {
        popBackToMainPage(context, null)
    }

    /**
     * 一般[popBackToMainPage]的邏輯,可增加上去時所需要處理的邏輯
     */
    fun popBackToMainPage(context: Context, newVersionCallBack: (() -> Unit)?) {
        popBackToMainPageActivity(context)
        // startActivity only queues the launch, so the callback runs before the main page is
        // actually shown.
        newVersionCallBack?.invoke()
    }

    /**
     * 企業綁定成功後,如果是Factor 3或4的帳號,就回到首頁並開啟信用卡付款頁,否則一般回到首頁
     */
    fun popBackToMainPageForBusinessSiginingSuccess(context: Context, newVersionCallBack: (() -> Unit)?) {
        val prefs = SigningAccountPrefsHelperImpl()
        // A factor 3 or 4 account returns with the credit-card pay page open; any other account
        // takes the plain return.
        if (prefs.isFactor3or4Account()) {
            popBackToMainPageForTaiShinCase(context, newVersionCallBack)
        } else {
            popBackToMainPage(context, newVersionCallBack)
        }
    }

    /**
     * 綁定成功後直接回首頁,並開啟信用卡付款頁
     */
    fun popBackToMainPageForTaiShinCase(context: Context, newVersionCallBack: (() -> Unit)?) {
        popBackToMainPageActivityInCreditPayPage(context)
        newVersionCallBack?.invoke()
    }

    /**
     * 回到首頁且不開啟任何底部視窗
     */
    fun popBackToMainPageActivity(context: Context) {
        val intent = Intent()
        intent.setClass(context, MainPageActivity::class.java)
        // CLEAR_TOP finishes every activity above an existing MainPageActivity, and SINGLE_TOP
        // delivers this intent to that instance through onNewIntent instead of recreating it.
        intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }

    /**
     * 回到首頁並開啟信用卡付款頁
     */
    fun popBackToMainPageActivityInCreditPayPage(context: Context) {
        val intent = Intent()
        intent.setClass(context, MainPageActivity::class.java)
        // The receiving page reads this extra to decide which sub-page to open.
        intent.putExtra("INTENT_TO_SUB_PAGE", PaymentViewType.CREDIT_CARD_PAY)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent)
    }

    /**
     * 回到首頁並開啟登入企業帳號的頁面
     */
    fun popBackToMainPageActivityInBusinessPayPage(context: Context) {
        val intent = Intent()
        intent.setClass(context, MainPageActivity::class.java)
        intent.putExtra("INTENT_TO_SUB_PAGE", PaymentViewType.BUSINESS_SIGNING)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent)
    }

    ///跳轉Login的頁面
    fun popBackToAutoLoginPage(context: Context) {
        val intent = Intent(context, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK discards the whole current task, so LoginActivity becomes the
        // only activity and Back cannot return to payment screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("INTENT_TO_IS_APP_OPEN", false)
        context.startActivity(intent)
    }

}
