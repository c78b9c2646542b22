/*
 * Sends the user's identity and profile to the crash-reporting, analytics and marketing tools
 * after login or registration, and updates location super properties. The login and registration
 * paths run the same steps in the same order, with four differences for registration: it adds a
 * Mixpanel alias before identify, takes the register nation from a passed country code, records
 * the register channel and skips the Concur bound event. Every identity step depends on cAliasId.
 * When it is null, only the marketing postback, the membership property and, on login, the Concur
 * event are sent.
 */
package dbx.weltavan.v9.base.manager

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForConcurBound
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelBirthDateUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelGenderUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelMembershipUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelPhoneLanguageUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelPushEnabledUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelThirdPartyLoginUserProperty
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelRegisterChannelUserProperty
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelRegisterNationUserProperty
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.marketing.MarketingManager

object UserAnalyticsManager {

    fun handleUserLoginAnalyticsData(
        commonBean: CommonBean,
        thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null
    ) {
        // The marketing postback goes out first, whether or not an alias id exists.
        MarketingManager.sendRegisterPostBack(commonBean.customerInfo)
        commonBean.customerInfo.cAliasId?.let { cAliasId ->
            cAliasId.toLong().let {
                CrashlyticsUtil.recordUserId(it.toString())
                FirebaseAnalyticsManager.recordUserId(it.toString())
                FirebaseAnalyticsManager.recordAccountProperty(it.toString())
                MixpanelManager.setSuperProperties("homepage", commonBean.homepage)
                // Login only identifies with the id. No alias is created, unlike on the
                // registration path.
                MixpanelManager.setIdentify(it.toString())
                setMixpanelThirdPartyLoginUserProperty(thirdPartyAppTokenInfoObj)
                setMixpanelGenderUserProperty(commonBean.customerInfo.sex)
                setMixpanelBirthDateUserProperty(commonBean.customerInfo.birthday)
                setMixpanelMembershipUserProperty(commonBean.customerInfo.vipLevelString)
                setMixpanelRegisterNationUserProperty(commonBean.customerInfo.countryCode)
                setMixpanelPhoneLanguageUserProperty()
                // The push-enabled property is always passed a fixed true, together with the
                // application context.
                setMixpanelPushEnabledUserProperty(
                    WeltaVanApplication.context,
                    true
                )
            }
        }
        // Membership is set outside the alias block, so it is sent even when cAliasId is null, but
        // only when the level string is non-null.
        commonBean.customerInfo.vipLevelString?.let {
            MixpanelManager.setSuperProperties("membership", it)
        }
        // This is true only when ConcurId is non-blank. A null concurInfo, or an empty or blank
        // id, gives false.
        setAnalyticsEventForConcurBound(!commonBean.customerInfo.concurInfo?.ConcurId.isNullOrBlank())
    }

    fun handleUserRegisterAnalyticsData(
        commonBean: CommonBean,
        registerCountryCode: String?,
        thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj? = null
    ) {
        MarketingManager.sendRegisterPostBack(commonBean.customerInfo)
        commonBean.customerInfo.cAliasId?.let { cAliasId ->
            cAliasId.toLong().let {
                CrashlyticsUtil.recordUserId(it.toString())
                FirebaseAnalyticsManager.recordUserId(it.toString())
                FirebaseAnalyticsManager.recordAccountProperty(it.toString())
                MixpanelManager.setSuperProperties("homepage", commonBean.homepage)
                // Registration calls setAlias and then setIdentify with the same id.
                MixpanelManager.setAlias(it.toString())
                MixpanelManager.setIdentify(it.toString())
                setMixpanelThirdPartyLoginUserProperty(thirdPartyAppTokenInfoObj)
                setMixpanelGenderUserProperty(commonBean.customerInfo.sex)
                setMixpanelBirthDateUserProperty(commonBean.customerInfo.birthday)
                setMixpanelMembershipUserProperty(commonBean.customerInfo.vipLevelString)
                // The nation comes from the country code passed in at registration, not from
                // customerInfo.countryCode as on login.
                setMixpanelRegisterNationUserProperty(registerCountryCode)
                setMixpanelRegisterChannelUserProperty(thirdPartyAppTokenInfoObj)
                setMixpanelPhoneLanguageUserProperty()
                setMixpanelPushEnabledUserProperty(
                    WeltaVanApplication.context,
                    true
                )
            }
        }
        commonBean.customerInfo.vipLevelString?.let {
            MixpanelManager.setSuperProperties("membership", it)
        }
    }

    // 更新用戶定位資料
    fun handleUserLocationData(address: String?) {
        // 城市、行政區
        val addressPartModel = AddressResolutionUtil.addressResolution(address)
        // Each part is sent only when the parser found it. Nothing here clears a city or region
        // that was set earlier.
        addressPartModel.city?.let {
            MixpanelManager.setSuperProperties("city", it)
        }
        addressPartModel.district?.let {
            MixpanelManager.setSuperProperties("region", it)
        }
    }

}
