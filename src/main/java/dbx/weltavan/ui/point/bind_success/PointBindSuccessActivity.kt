/*
 * Fills a success screen for a point account from two objects that lunch stores in companion
 * fields before starting the activity. onCreate reads those fields back to set the icon, name,
 * account text and type-specific info, or finishes at once if they are unset. The PointType built
 * from settingObj.type decides three things: the default info text, whether the Asia Miles reward
 * views show, and whether the Happy Go explain button opens a PointRuleDialog.
 */
package dbx.weltavan.ui.point.bind_success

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
import dbx.weltavan.ui.point.model.PointSettingObj
import dbx.weltavan.ui.point.model.PointType
import dbx.weltavan.ui.point.rules.PointRuleDialog

class PointBindSuccessActivity : AppCompatActivity() {

    companion object {
        /**
         * These are set by lunch rather than passed as Intent extras, so lunch must run before
         * onCreate in the same process; when it has not (the process was recreated), onCreate
         * finishes.
         */
        private lateinit var pointObj: Any
        private lateinit var settingObj: PointSettingObj

        /**
         * Both fields must be set; checking isInitialized first avoids the exception that reading
         * an unset lateinit would throw.
         */
        private fun isReady(): Boolean =
            this::settingObj.isInitialized && this::pointObj.isInitialized

        fun lunch(
            context: Context,
            settingObj: PointSettingObj,
            pointObj: Any,
        ) {
            val intent = Intent(context, PointBindSuccessActivity::class.java)
            // Written before startActivity so they are in place when onCreate runs; a later lunch
            // call overwrites them for any instance created afterwards.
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
        // With the disk cache off, Glide does not store the icon on disk for later loads.
        var options = RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(this)
            .load(settingObj.deticonlink)
            .apply(options)
            .into(findViewById<ImageView>(R.id.pointImage))
        findViewById<TextView>(R.id.pointName).text = settingObj.name
        // pointObj is shown through toString, so any type with a readable string form works here.
        findViewById<TextView>(R.id.account).text = getString(R.string.point_account_format).format(pointObj.toString())
        // settingObj.type must be non-null; the !! throws otherwise.
        val pointType = PointType.fromInt(settingObj.type!!)
        // Types other than CTBC, Happy_Go and Asia_Miles get an empty info text.
        findViewById<TextView>(R.id.defaultInfo).text = when(pointType){
            PointType.CTBC, PointType.Happy_Go -> getString(R.string.point_type_default_info_happy_go)
            PointType.Asia_Miles -> getString(R.string.point_type_default_info_asia_miles)
            else -> ""
        }
        findViewById<ImageView>(R.id.asiaMilesRewardIcon).visibility = if (pointType ==PointType.Asia_Miles) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.asiaMilesRewardText).visibility = if (pointType ==PointType.Asia_Miles) View.VISIBLE else View.GONE

        // Only Happy_Go shows the explain button; every other type hides it.
        if (pointType == PointType.Happy_Go) {
            findViewById<Button>(R.id.explainLinkButtonInSuccess).apply {
                visibility = View.VISIBLE
                text = settingObj.detexplaintext
            }.setOnClickListener {
                PointRuleDialog(
                    settingObj.detexplainlink.toString(),
                    settingObj.detexplaintext.toString()
                ).show(supportFragmentManager, PointRuleDialog.TAG)
            }
        } else {
            findViewById<Button>(R.id.explainLinkButtonInSuccess).visibility = View.GONE
        }

        findViewById<ImageView>(R.id.close).setOnClickListener {
            finish()
        }
    }
}
