/*
 * Renders OrderDetailProgress with fixed sample values, both bare and inside a Surface. It follows
 * the same pattern as the other states: build the step, rider, invoice, payment and action-flag
 * objects, then make one positional call.
 */
package com.business.globalexpress.ui.screen.orderdetail.content

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.data.model.api.enum_.SpecialType
import com.business.globalexpress.utils.DummyCreateHelper

object ComposableSingletonsOrderDetailProgressKt {

    /**
     * Each step object carries its own SpecialObj. dummySpecialObj is a separate object passed
     * directly to OrderDetailProgress.
     */
    internal val orderDetailProgressContent: @Composable () -> Unit = {
        val modifier = Modifier.verticalScroll(rememberScrollState())
        val riderObj = DummyCreateHelper.getRiderObjDummy()
        val step1 = DummyCreateHelper.getDummyStepsObj(SpecialObj("這邊是一個特殊說明欄", SpecialType.LIGHT_BLUE_BLUE.value))
        val step2 = DummyCreateHelper.getDummyStepsObj(SpecialObj("這邊也是一個特殊說明欄", SpecialType.LIGHT_ORANGE_ORANGE.value))
        val dummySpecialObj = SpecialObj("反正就是一些提示詞呵呵呵", SpecialType.LIGHT_GRAY_BLACK.value)
        val dummyPaymentData = DummyCreateHelper.getDummyPaymentData()
        val dummyInvoice = DummyCreateHelper.getCompanyInvoiceDummy()
        val dummyActionFlagList = DummyCreateHelper.getDummyActionFlagList()
        OrderDetailProgress(
            modifier,
            true,
            "騎士前往送件中",
            "訂單編號:1234567",
            "訂單編號:1234567",
            "2021-10-10 10:10:10",
            dummySpecialObj,
            "10:00",
            dummyActionFlagList,
            riderObj,
            { },
            step1,
            step2,
            dummyInvoice,
            dummyPaymentData,
            2,
            4,
            true,
        )
    }

    /**
     * Surface adds the Material background and content colour behind the shared content lambda.
     */
    internal val orderDetailProgressSurface: @Composable () -> Unit = {
        Surface(content = orderDetailProgressContent)
    }
}
