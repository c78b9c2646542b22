/*
 * Drives install attribution the way the SDK would, by calling the conversion listener that
 * AppsFlyerLibManager keeps, and then reads which ids AffiliatePrefs and IChannelsPrefs hold. The
 * first test feeds two qualifying register installs and expects both ids kept. The second feeds
 * near misses and expects nothing kept. stopKoin after each test lets the next Robolectric
 * application start Koin again.
 */
package dbx.weltavan.v9.marketing

import androidx.test.core.app.ApplicationProvider
import com.appsflyer.AppsFlyerConversionListener
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.marketing.affiliate.AffiliatePrefs
import dbx.weltavan.v9.marketing.ichannels.IChannelsPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Install attribution: the app hands AppsFlyer its conversion listener at start; the SDK calls
 * it with the install's conversion data, and the app keeps the ids that its register postbacks send.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WeltaVanApplication::class)
class MarketingJobsTest {
    private val app: WeltaVanApplication = ApplicationProvider.getApplicationContext()

    @After
    fun tearDown() {
        stopKoin()
    }

    /** What AppsFlyer does with the listener the app gave it at start. */
    private fun conversion(vararg data: Pair<String, Any>) {
        // The listener is read by reflection from a static field (get(null)), so the application
        // must have set it while starting. The map reaches it unchanged, with both String and
        // Boolean values.
        val field = AppsFlyerLibManager::class.java.getDeclaredField("conversionListener").apply { isAccessible = true }
        (field.get(null) as AppsFlyerConversionListener).onConversionDataSuccess(mapOf(*data))
    }

    /**
     * Supplies the four fields a qualifying install carries (non-organic, the register campaign,
     * first launch, the given media source) and appends the extra pairs after them.
     */
    private fun registerInstall(source: String, vararg data: Pair<String, Any>) = conversion(
        "af_status" to "Non-organic", "campaign" to "register", "is_first_launch" to true, "media_source" to source, *data,
    )

    @Test
    fun registerCampaignInstall_keepsTheAffiliateClickIdAndTheIChannelsGId() {
        registerInstall("affiliate", "clickId" to "c-42")
        // With af_adset set to gid, the value of af_adset_id is what IChannelsPrefs keeps. The
        // next test shows that the same install with another adset keeps nothing.
        registerInstall("ichannels", "af_adset" to "gid", "af_adset_id" to "g-7")
        assertEquals("c-42", AffiliatePrefs(app).getClickId())
        assertEquals("g-7", IChannelsPrefs(app).getGId())
    }

    @Test
    fun organicOrLaterLaunchOrOtherCampaign_keepsNothing() {
        // Each of these three differs from a qualifying install in one field only: organic status,
        // a later launch, or another campaign.
        conversion("af_status" to "Organic", "campaign" to "register", "is_first_launch" to true, "media_source" to "affiliate", "clickId" to "c-1")
        conversion("af_status" to "Non-organic", "campaign" to "register", "is_first_launch" to false, "media_source" to "affiliate", "clickId" to "c-2")
        conversion("af_status" to "Non-organic", "campaign" to "summer", "is_first_launch" to true, "media_source" to "affiliate", "clickId" to "c-3")
        registerInstall("ichannels", "af_adset" to "other", "af_adset_id" to "g-8")
        assertEquals("", AffiliatePrefs(app).getClickId())
        // getGId's result is nullable, so both null and an empty string count as nothing kept.
        assertEquals("", IChannelsPrefs(app).getGId() ?: "")
    }
}
