/*
 * Starts the AppsFlyerLib SDK with the dev key from resources and listens for install attribution
 * data. An install that is non-organic, comes from the affiliate media source and register
 * campaign, and is reported on first launch has its click id saved through AffiliatePrefs.
 * AffiliateManager later reads that click id from there. All other callbacks only write to the
 * log.
 */
package dbx.weltavan.affiliate

import android.content.Context

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

import dbx.weltavan.R
import dbx.weltavan.WeltaVan
import dbx.weltavan.base.logtool.LogTool

object AppsFlyerLibManager {

    fun initLib(context: Context) {
        val devKey = context.getString(R.string.af_dev_key)
        // conversionListener is passed to init before startTracking is called.
        AppsFlyerLib.getInstance().init(devKey, conversionListener, context)
        AppsFlyerLib.getInstance().startTracking(context)
    }

    /**
     * This property is set up when the object is initialized, so it already exists by the time
     * initLib runs, even though it is declared below initLib.
     */
    private val conversionListener = object : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
            val conversion = conversionData[AF_STATUS]
            if (conversion == NON_ORGANIC) {
                LogTool.d("LOG_TAG", "This is a none organic install.")
                // All three conditions must hold. is_first_launch is compared with Boolean true,
                // so a String value "true" would not match.
                if (conversionData[MEDIA_SOURCE_KEY] == AFFILIATE
                        && conversionData[CAMPAIGN_KEY] == REGISTER &&
                        conversionData[IS_FIRST_LAUNCH_KEY] == true) {

                    // The click id is saved only when it is a String and WeltaVan.context is
                    // non-null. Values of any other type are ignored.
                    conversionData[CLICK_ID_KEY]?.let {
                        if (it is String && WeltaVan.context != null) {
                            AffiliatePrefs(WeltaVan.context).saveClickId(it)
                        }
                    }
                }
            } else if (conversion == ORGANIC) {
                LogTool.d("LOG_TAG", "This is an organic install.")
            }
        }

        override fun onConversionDataFail(errorMessage: String) {
            LogTool.d("LOG_TAG", "error getting conversion data: $errorMessage")
        }

        // Deep-link attribution data is only logged, one key at a time.
        override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
            conversionData.keys.forEach {
                LogTool.d("LOG_TAG", "onAppOpenAttribution attribute: " + it + " = " + conversionData[it])
            }
        }

        override fun onAttributionFailure(errorMessage: String) {
            LogTool.d("LOG_TAG", "error onAttributionFailure : $errorMessage")
        }
    }

    private var CLICK_ID_KEY = "clickId"
    private var MEDIA_SOURCE_KEY = "media_source"
    private var CAMPAIGN_KEY = "campaign"
    private var AFFILIATE = "affiliate"
    private var REGISTER = "register"
    private var IS_FIRST_LAUNCH_KEY = "is_first_launch"
    private var AF_STATUS = "af_status"
    private var NON_ORGANIC = "Non-organic"
    private var ORGANIC = "Organic"

}
