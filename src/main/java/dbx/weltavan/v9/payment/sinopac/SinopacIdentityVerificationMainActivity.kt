/*
 * Shows the Sinopac card-binding entry screen: a card illustration and a call-to-action button
 * that opens the identity verification activity. That activity is started through a result
 * launcher registered when this activity is constructed, and its result comes back through
 * handleVerificationResult. The companion's relayBoundPaymentSuccess handles that result. When the
 * result code is the bound-success code, it copies the returned NCPMObj list into a new result
 * Intent, hands it to the caller and finishes the host. The companion's launch builds the Intent
 * with three extras and starts this screen from any Context.
 */
package dbx.weltavan.v9.payment.sinopac

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivitySinopacIdentityVerificationMainBinding
import dbx.weltavan.v9.analytics.logGAEventForIdentityVerification
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.extension.setSystemBarsPadding
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.payment.PaymentResultContract.BindSuccess.BOUND_PAYMENT_SUCCESS_RESULT
import dbx.weltavan.v9.payment.sinopac.verification.SinopacIdentityVerificationActivity

import java.io.Serializable
import java.util.ArrayList

import kotlin.LazyThreadSafetyMode

/** 永豐綁卡主頁 Main Activity  */
class SinopacIdentityVerificationMainActivity : BaseActivity() {

    // 使用 ? 標記，即使 Launcher 註冊失敗也不會讓 App 閃退
    private val startForResult: ActivityResultLauncher<Intent>? = try {
        // Registration runs during property initialization, before the activity is created, which
        // is when the Activity Result API permits it.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleVerificationResult(result)
        }
    } catch (e: IllegalStateException) {
        // If registration throws, the launcher stays null and the safe call in
        // launchIdentityVerification makes the button do nothing.
        CrashlyticsUtil.recordException(e)
        null
    }

    /**
     * The binding is inflated on first access, normally from getContentViewBinding, and NONE skips
     * lazy's locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySinopacIdentityVerificationMainBinding.inflate(layoutInflater)
    }

    override fun getContentViewBinding(): View = binding.root

    override fun initView() {
        binding.root.setSystemBarsPadding()

        // 返回鈕 → 關閉頁面
        binding.toolbar.setNavigationOnClickListener { finish() }

        // 卡片示意圖
        val sinopacCardImageUrl = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SINOPAC_CARD_IMAGE_URL) as String?
        sinopacCardImageUrl?.let {
            // The load is attempted only when the preference holds a non-null URL.
            ImageLoadUtil.loadWithDiskCacheErrorIcon(
                this,
                binding.ivCardInfo,
                it,
                R.drawable.img_sinopac_card_info
            )
        }
        // 底部 CTA → 開身分驗證頁
        binding.viewPopupButton.btnCta.let {
            it.text = getString(R.string.go_to_identity_confirm)
            it.setOnClickListener {
                launchIdentityVerification()
                logGAEventForIdentityVerification()
            }
        }
    }

    /**
     * 啟動身分證驗證頁
     */
    private fun launchIdentityVerification() {
        val intent = Intent(this, SinopacIdentityVerificationActivity::class.java)
        // The options pass enter and exit animation resources to the launched activity.
        startForResult?.launch(
            intent,
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.push_right_in,
                R.anim.push_right_out
            )
        )
    }

    /**
     * 處理身分驗證頁回傳的結果，綁定成功時把結果轉交上游
     */
    private fun handleVerificationResult(result: ActivityResult) {
        // The logic sits in the companion and takes any Activity as host, so the same relay can
        // run elsewhere.
        relayBoundPaymentSuccess(result, this)
    }

    override fun onResume() {
        super.onResume()
        this.logGAScreenView("sino_身分認證", javaClass.simpleName)
    }

    companion object {

        fun launch(context: Context, isGotoAddPayment: Boolean, isGotoPaymentSetting: Boolean, returnToThePage: Int) {
            val intent = Intent(context, SinopacIdentityVerificationMainActivity::class.java)
                .putExtra("EXTRA_KEY_IS_GOTO_ADD_PAYMENT", isGotoAddPayment)
                .putExtra("EXTRA_KEY_IS_GOTO_PAYMENT_SETTING", isGotoPaymentSetting)
                .putExtra("RETURN_TO_THE_PAGE_AFTER_BINDING_SUCCESS", returnToThePage)
            context.startActivity(intent)
        }

        /**
         * 綁定成功（結果碼 1）時呼叫：把綁定清單回報給上游並結束頁面。
         */
        internal fun relayBoundPaymentSuccess(result: ActivityResult, hostActivity: Activity) {
            // Any other code, including a cancel, returns early and leaves this page open.
            if (result.resultCode != BOUND_PAYMENT_SUCCESS_RESULT) return
            val bundle = Bundle().apply {
                // If the returned Intent is null, ncpmObjList is null and a null extra is still
                // stored.
                val ncpmObjList: ArrayList<NCPMObj>? = result.data?.let { intent ->
                    val list = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getSerializableExtra(
                            "BOUND_SUCCESS_NCPM_OBJ_LIST",
                            java.util.ArrayList::class.java
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        intent.getSerializableExtra("BOUND_SUCCESS_NCPM_OBJ_LIST") as? java.util.ArrayList<*>
                    }
                    // 過濾並轉換型別
                    list?.filterIsInstance<NCPMObj>()?.let { ArrayList(it) }
                }
                this.putSerializable("BOUND_SUCCESS_NCPM_OBJ_LIST", ncpmObjList as Serializable?)
            }
            // The same success code is forwarded, so this activity's caller sees the result
            // exactly as it came back from verification.
            hostActivity.setResult(BOUND_PAYMENT_SUCCESS_RESULT, Intent().putExtras(bundle))
            hostActivity.finish()
        }
    }
}
