/*
 * Gson-mapped startup payload that extends BaseResult and bundles preload parameters, credit-card
 * 3-D Secure settings, a settings wrapper and home page banner URLs.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.Credit3DSecureSettingObj
import dbx.weltavan.v9.base.model.api_object.PreloadParamObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * Every field is nullable and defaults to null, so callers must check each part before using it.
 */
data class AppDefaultResult(
    @SerializedName("Param")
    val defaultParameter: PreloadParamObj? = null,

    @SerializedName("Credit3DSecureSettings")
    val credit3DSecureSettings: Credit3DSecureSettingObj? = null,

    @SerializedName("Settings")
    val settings: SettingsWrapper? = null,

    @SerializedName("HomePageBannerUrls")
    val homePageBannerUrls: HomePageBannerUrls? = null
): BaseResult()
