/*
 * Starts AppsFlyer attribution with the dev key from resources. When conversion data arrives, it
 * stores a referral id only for non-organic, first-launch installs from the register campaign.
 * That id is either an affiliate click id or an ichannels adset id, each kept in its own prefs.
 * The listener is attached only through initLib.
 */
package dbx.weltavan.v9.marketing

import android.content.Context
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.marketing.affiliate.AffiliatePrefs
import dbx.weltavan.v9.marketing.ichannels.IChannelsPrefs

object AppsFlyerLibManager {

    private const val CLICK_ID_KEY = "clickId"

    private const val AF_ADSET_ID = "af_adset_id"
    private const val AF_ADSET = "af_adset"

    private const val MEDIA_SOURCE_KEY = "media_source"
    private const val CAMPAIGN_KEY = "campaign"

    private const val AFFILIATE = "affiliate"
    private const val ICHANNELS = "ichannels"

    private const val REGISTER = "register"
    private const val IS_FIRST_LAUNCH_KEY = "is_first_launch"

    private const val  AF_STATUS = "af_status"
    private const val  NON_ORGANIC = "Non-organic"
    private const val ORGANIC = "Organic"

    private val conversionListener: AppsFlyerConversionListener =
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                    // Status is compared by string equality. Any other value, or a missing key,
                    // only skips saving.
                    val status = conversionData[AF_STATUS]
                    if (status ==  NON_ORGANIC) {
                        LogTool.d("LOG_TAG", "This is a none organic install.")
                        // Only first-launch installs from the register campaign are attributed
                        if (conversionData[CAMPAIGN_KEY] == REGISTER && conversionData[IS_FIRST_LAUNCH_KEY] == true) {
                            val mediaSource = conversionData[MEDIA_SOURCE_KEY]
                            // Media sources other than affiliate or ichannels save nothing.
                            if (mediaSource == AFFILIATE) {
                                saveAffiliateClickId(conversionData)
                            } else if (mediaSource == ICHANNELS) {
                                saveIChannelsGId(conversionData)
                            }
                        }
                    } else if (status ==  ORGANIC) {
                        LogTool.d("LOG_TAG", "This is an organic install.")
                    }
                }
                override fun onConversionDataFail(errorMessage: String) {
                    LogTool.d("LOG_TAG", "error getting conversion data: $errorMessage")
                }
                // Deep-link attribution data is only logged, never stored.
                override fun onAppOpenAttribution(conversionData: Map<String, String>) {
                    for (attrName in conversionData.keys) {
                        LogTool.d("LOG_TAG", "onAppOpenAttribution attribute: " + attrName + " = " + conversionData[attrName])
                    }

                }
                override fun onAttributionFailure(errorMessage: String) {
                    LogTool.d("LOG_TAG", "error onAttributionFailure : $errorMessage")
                }
            }

    private fun saveIChannelsGId(conversionData: Map<String, Any>) {
        // Saves only when af_adset is exactly "gid" and the adset id is a String. For example,
        // af_adset="gid" with af_adset_id="123" saves "123", while a numeric adset id is skipped.
        if(conversionData[AF_ADSET] != null && conversionData[AF_ADSET] == "gid" && conversionData[AF_ADSET_ID] != null && conversionData[AF_ADSET_ID] is String)  {
                val iChannelsPrefs = IChannelsPrefs(WeltaVanApplication.context)
                iChannelsPrefs.saveGId(conversionData[AF_ADSET_ID] as String)
        }
    }

    private fun saveAffiliateClickId(conversionData: Map<String, Any>) {
        // A missing or non-String click id leaves the prefs untouched.
        if(conversionData[CLICK_ID_KEY] != null && conversionData[CLICK_ID_KEY] is String)  {
            val affiliatePrefs = AffiliatePrefs(WeltaVanApplication.context)
            affiliatePrefs.saveClickId(conversionData[CLICK_ID_KEY] as String)
        }
    }

    fun initLib(context: Context) {
        val afDevKey = context.getString(R.string.af_dev_key)

        // init attaches the dev key and the conversion listener, and start is called only after
        // it.
        AppsFlyerLib.getInstance().init(afDevKey, conversionListener, context)
        AppsFlyerLib.getInstance().start(context)
    }
}
