/*
 * Renders a LocateListItem from one fixed GisRecommend, then wraps that rendering in a Material
 * Surface. The Surface lambda looks up the item lambda only when it runs, and both are stored once
 * as fields of this object.
 */
package com.business.globalexpress.ui.components.locate

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.api_obj.GisRecommend
import com.business.globalexpress.data.model.api.api_obj.ServiceObj
import com.business.globalexpress.ui.components.type.DeliverType

// Sample content for previewing LocateListItem inside a Surface
internal object `ComposableSingletons$LocateItemKt` {

    /**
     * Uses DeliverType.Get and a no-op two-argument callback, so taps on the item do nothing. The
     * address string is long, which gives the item extended text to lay out.
     */
    internal val `lambda$-1055938132`: @Composable () -> Unit = {
        val recommend = GisRecommend(
            GISGeocodeObj(
                0,
                "ChIJq6qq6j2pQjQR_3qW0q5rMjM",
                "台北市中山區南京東路二段東路二段東路二段東路",
                "台北市",
                "住家",
                0,
                25.052,
                121.544,
                "",
                "",
                3,
                "ChIJq6qq6j2pQjQR_3qW0q5rMjM"
            ),
            "https://www.google.com/images/branding/googlelogo/2x/googlelogo_color_92x30dp.png",
            ServiceObj("台北市中山區南京東路二段", true, false)
        )
        LocateListItem(Modifier, DeliverType.Get, { _, _ -> }, recommend)
    }

    /**
     * Passes the item lambda as Surface content, so the item draws over the theme's surface color.
     */
    internal val `lambda$-1287925656`: @Composable () -> Unit = {
        Surface(content = `lambda$-1055938132`)
    }
}
