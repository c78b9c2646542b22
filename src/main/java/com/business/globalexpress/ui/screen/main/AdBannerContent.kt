/*
 * Wraps a fixed list of ads as a composable lambda, so the banner can fill any slot typed as a
 * composable function with no arguments.
 */
package com.business.globalexpress.ui.screen.main

import androidx.compose.runtime.Composable

import com.business.globalexpress.data.model.api.api_obj.ADObj
import com.business.globalexpress.ui.components.common.AdBanner

/**
 * 广告横幅内容
 * @property ads 广告列表
 * @constructor 创建广告横幅内容
 */
class AdBannerContent(
    private val ads: List<ADObj>
) : @Composable () -> Unit {
    /**
     * 调用广告横幅内容
     *
     */
    @Composable
    override fun invoke() {
        // The list is passed along as given, with no filtering or ordering here.
        AdBanner(ads = ads)
    }
}
