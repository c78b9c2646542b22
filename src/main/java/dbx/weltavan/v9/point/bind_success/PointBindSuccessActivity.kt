/*
 * Shows a confirmation screen after a point account is bound, using a point setting and an account
 * value passed through the companion's static fields rather than the Intent. lunch stores both
 * values and starts the activity. onCreate then reads them, loads the setting's icon, and turns
 * the setting's type string into a PointType. That type picks the texts, shows or hides the
 * type-specific views and chooses the analytics event. The explain button logs that event and
 * opens the setting's explanation link in a web view, and the close icon finishes the screen.
 */
package dbx.weltavan.v9.point.bind_success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCTBCPointIntroViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForHappyGoPointIntroViewed
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.StatusBarUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity

class PointBindSuccessActivity : AppCompatActivity() {

    companion object {
        /**
         * Both values live in the companion, not in the Intent. They must be set through lunch
         * before onCreate runs; when they are not (the process was recreated), onCreate finishes.
         */
        private lateinit var settingObj: PointSettingObj
        /**
         * Used only through toString in the account line, so any value with a readable toString
         * works here.
         */
        private lateinit var pointObj: Any

        /**
         * True only after lunch has assigned both fields in this process; reading an unassigned
         * lateinit field would throw, so onCreate checks this first.
         */
        private fun isReady(): Boolean =
            this::settingObj.isInitialized && this::pointObj.isInitialized

        /**
         * Assigns the fields before startActivity so the new instance reads them; a second call
         * replaces both values, and every instance shows the last pair set.
         */
        fun lunch(context: Context, settingObj: PointSettingObj, pointObj: Any) {
            val intent = Intent(context, PointBindSuccessActivity::class.java)
            this@Companion.settingObj = settingObj
            this@Companion.pointObj = pointObj
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isReady()) {
            finish()
            return
        }
        setContentView(R.layout.activity_point_bind_success)
        StatusBarUtil.makeStatusBarTransparent(this@PointBindSuccessActivity)

        // fitCenter scales the icon to fit the view without cropping, and DiskCacheStrategy.NONE
        // keeps it out of Glide's disk cache.
        val requestOptions = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(this).load(settingObj.detIconLink).apply(requestOptions)
            .into(findViewById(R.id.pointImage))
        // valueOf throws IllegalArgumentException when the type string matches no PointType
        // constant; a null type gives null, which takes the empty-string branches below and hides
        // every type-specific view.
        val thisPointObj =
            settingObj.type?.let { PointType.valueOf(it) } //Asia Mile有需要另外處理，所以要用型態判別

        findViewById<TextView>(R.id.pointName).text = settingObj.name
        findViewById<TextView>(R.id.account).text =
            String.format(getString(R.string.point_account_format), pointObj.toString())

        findViewById<TextView>(R.id.defaultInfo).text = when (thisPointObj) {
            PointType.HAPPY_GO -> getString(R.string.point_type_default_info_happy_go)
            PointType.ASIA_MILES -> getString(R.string.point_type_default_info_asia_miles)
            PointType.CTBC -> getString(R.string.point_type_default_info_happy_go)
            else -> ""
        }

        findViewById<Button>(R.id.explainLinkButtonInSuccess).text = when (thisPointObj) {
            PointType.HAPPY_GO -> getString(R.string.point_rules_happy_go_link_text)
            PointType.ASIA_MILES -> getString(R.string.point_rules_asia_miles_link_text)
            PointType.CTBC -> getString(R.string.point_rules_ctbc_bp_link_text)
            else -> ""
        }

        //回饋里程圖示及文字
        findViewById<ImageView>(R.id.asiaMilesRewardIcon).visibility =
            if (thisPointObj == PointType.ASIA_MILES) View.VISIBLE else View.GONE

        findViewById<TextView>(R.id.asiaMilesRewardText).visibility =
            if (thisPointObj == PointType.ASIA_MILES) View.VISIBLE else View.GONE

        // The reward icon and text need ASIA_MILES and this hint needs CTBC, so at most one of the
        // two groups is visible.
        findViewById<TextView>(R.id.tv_ctbc_point_hint).visibility =
            if (thisPointObj == PointType.CTBC) View.VISIBLE else View.GONE

        // Hidden when the link is null or empty, so the click handler below runs only with a
        // non-empty link.
        findViewById<Button>(R.id.explainLinkButtonInSuccess).visibility =
            if (settingObj.detExplainLink.isNullOrEmpty()) View.GONE else View.VISIBLE

        findViewById<Button>(R.id.explainLinkButtonInSuccess).setOnClickListener {
            sendMixpanelPointIntroViewEvent(thisPointObj)
            WebViewV9Activity.launch(
                this@PointBindSuccessActivity, settingObj.detExplainLink.toString()
            )
        }
        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
    }

    /**
     * Only HAPPY_GO and CTBC have an intro-viewed event; ASIA_MILES, other types and null log
     * nothing.
     */
    private fun sendMixpanelPointIntroViewEvent(pointObj: PointType?) {
        when (pointObj) {
            PointType.HAPPY_GO -> {
                setMixpanelEventForHappyGoPointIntroViewed()
            }

            PointType.CTBC -> setMixpanelEventForCTBCPointIntroViewed()

            else -> {}
        }
    }
}
