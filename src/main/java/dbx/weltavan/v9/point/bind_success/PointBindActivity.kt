/*
 * Shows the result of linking an account to a points program, as either a success screen or a
 * failure screen. Callers store the data in the companion's static fields through lunch or
 * lunchError and then start the activity, and onCreate reads those fields back. If settingObj was
 * never set in this process, the screen closes at once. In failure mode the main button becomes a
 * retry that reopens PointBindingActivity with the stored phone number and ID. In success mode the
 * screen shows the program name, the account and text for the point type, and the button opens the
 * program's explanation page.
 */
package dbx.weltavan.v9.point.bind_success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View.GONE
import android.view.View.TEXT_ALIGNMENT_CENTER
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityPointBindBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointIntroViewed
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.LanguageSettingUtil
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.webview.WebViewComposeActivity
import dbx.weltavan.v9.point.binding.PointBindingActivity
import kotlin.LazyThreadSafetyMode

class PointBindActivity : AppCompatActivity() {
    /**
     * NONE is enough because the binding is only touched on the main thread. The first access is
     * setContentView, which runs after the data check, so nothing is inflated when the screen
     * finishes early.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityPointBindBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The companion fields are static, so they are empty after the process has been recreated.
        // Closing here stops the code below from reading the lateinit settingObj, which would
        // throw UninitializedPropertyAccessException.
        if (!isDataInitialized()) {
            finish()
            return
        }
        setContentView(binding.root)

        // Moves the close button down by the status bar height and pads the root's bottom by the
        // navigation bar height. Returning CONSUMED stops the insets from reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            //要支援 edge to edge
            binding.close.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = systemBars.top
            }
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
        StatusBarUtil.makeStatusBarTransparent(this)
        // With DiskCacheStrategy.NONE the icon is fetched again on every visit rather than stored
        // on disk.
        Glide.with(this)
            .load(settingObj.detIconLink)
            .apply(RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE))
            .into(binding.pointImage)
        // The value is copied to a local because a mutable companion var cannot be smart-cast to
        // non-null.
        val localErrorMessage = errorMessage
        // errorMessage is non-null only when lunchError was the last launch call, because lunch
        // clears it.
        if (localErrorMessage != null) {
            binding.banner.setImageResource(R.mipmap.bg_payment_failed)
            binding.bindTitle.text = getText(R.string.point_bind_fail_title)
            binding.failMessage.text = localErrorMessage
            // The icons and padding are removed so the former link looks like a full-width primary
            // button.
            binding.explainLinkButton.setCompoundDrawablesRelative(null, null, null, null)
            binding.explainLinkButton.setPadding(0,0,0,0)
            binding.explainLinkButton.text = getString(R.string.point_account_reformat)
            binding.explainLinkButton.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.explainLinkButton.resources.getDimension(R.dimen.text_18)
            )
            binding.explainLinkButton.background = getDrawable(R.drawable.btn_primary)
            binding.explainLinkButton.textAlignment = TEXT_ALIGNMENT_CENTER
            binding.successIcon.setImageResource(R.mipmap.ic_status_error)
            binding.failBtnDividerLine.visibility = VISIBLE
            binding.defaultInfo.visibility = GONE
            binding.explainLinkButton.setOnClickListener {
                // Opens the binding screen again with the phone number and ID saved by lunchError,
                // then closes this result screen.
                PointBindingActivity.launchBack(this, settingObj, phoneNumber, personalID)
                finish()
            }
        } else {
            binding.pointName.text = settingObj.name
            // pointObj is typed Any, so the account is shown through its toString(). It is set
            // only by lunch, which is the only launcher that leads to this branch.
            binding.account.text = String.format(getString(R.string.point_account_format),pointObj.toString())

            // valueOf needs an exact enum constant name and throws IllegalArgumentException for
            // any other string. A null type gives a null pointType, which falls through to the
            // else branches below.
            val pointType = settingObj.type?.let { PointType.valueOf(it) }

            binding.defaultInfo.text = when (pointType) {
                PointType.HAPPY_GO -> getString(R.string.point_type_default_info_happy_go)
                PointType.ASIA_MILES -> getString(R.string.point_type_default_info_asia_miles)
                PointType.CTBC -> getString(R.string.point_type_default_info_happy_go)
                else -> ""
            }

            binding.explainLinkButton.text = when (pointType) {
                PointType.HAPPY_GO -> getString(R.string.point_rules_happy_go_link_text)
                PointType.ASIA_MILES -> getString(R.string.point_rules_asia_miles_link_text)
                PointType.CTBC -> getString(R.string.point_rules_ctbc_bp_link_text)
                else -> ""
            }
            
            binding.asiaMilesRewardIcon.visibility =
                if (PointType.ASIA_MILES == pointType) VISIBLE else GONE
            binding.asiaMilesRewardText.visibility =
                if (PointType.ASIA_MILES == pointType) VISIBLE else GONE

            binding.tvCtbcPointHint.visibility =
                if (PointType.CTBC == pointType) VISIBLE else GONE
            
            // The button is hidden unless detExplainLink is non-null and non-empty, so its click
            // handler only runs when a link exists.
            binding.explainLinkButton.visibility =
                if (settingObj.detExplainLink?.isNotEmpty() == true) VISIBLE else GONE
            binding.explainLinkButton.setOnClickListener {
                // Only HAPPY_GO and CTBC send an analytics event; the other types open the page
                // without one.
                sendMixpanelPointIntroViewEvent(pointType)
                WebViewComposeActivity.launch(
                    this,
                    settingObj.detExplainLink.toString(),
                    null,
                    WebViewComposeActivity.WebViewTopBarType.FIXED,
                    getString(R.string.point_title_activity_detail),
                    false,
                    false
                )
            }
        }
        binding.close.setOnClickListener {
            finish()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the language setting before any resources are resolved, so
        // the getString calls use that language.
        super.attachBaseContext(newBase?.let { LanguageSettingUtil.setLanguage(it) })
    }

    private fun sendMixpanelPointIntroViewEvent(pointType: PointType?) {
        when (pointType) {
            PointType.HAPPY_GO -> setMixpanelEventForHappyGoPointIntroViewed()
            PointType.CTBC -> setMixpanelEventForCTBCPointIntroViewed()
            else -> {}
        }
    }

    companion object {
        /**
         * These fields are shared by every instance, so the most recent lunch or lunchError call
         * decides what the next screen shows.
         */
        private lateinit var settingObj: PointSettingObj
        private lateinit var pointObj: Any
        private var phoneNumber: String? = null
        private var personalID: String? = null

        private var errorMessage: String? = null
        fun lunch(context: Context, settingObj: PointSettingObj, pointObj: Any) {
            // Clears any earlier failure so this launch shows the success layout. The phone number
            // and ID from an earlier failure stay stored, but the success path does not read them.
            errorMessage = null
            val intent = Intent(context, PointBindActivity::class.java)
            PointBindActivity.settingObj = settingObj
            PointBindActivity.pointObj = pointObj
            context.startActivity(intent)
        }

        fun lunchError(
            context: Context,
            settingObj: PointSettingObj,
            phoneNumber: String,
            personalID: String,
            errorMessage: String
        ) {
            val intent = Intent(context, PointBindActivity::class.java)
            PointBindActivity.settingObj = settingObj
            PointBindActivity.phoneNumber = phoneNumber
            PointBindActivity.personalID = personalID
            PointBindActivity.errorMessage = errorMessage
            context.startActivity(intent)
        }

        /**
         * Returns true once either launch function has set settingObj in this process.
         */
        fun isDataInitialized() = ::settingObj.isInitialized
    }
}
