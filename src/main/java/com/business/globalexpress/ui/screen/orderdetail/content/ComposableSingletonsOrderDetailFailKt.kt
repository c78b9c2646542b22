/*
 * Renders OrderDetailFail with fixed sample values, both bare and inside a Surface. The content
 * lambda gathers rider, step, payment, invoice and action-flag objects from DummyCreateHelper. It
 * also builds one SpecialObj with SpecialType.PINK_RED, then hands everything to OrderDetailFail
 * by position.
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

object ComposableSingletonsOrderDetailFailKt {

    /**
     * Nothing here is wrapped in remember, so every recomposition rebuilds these objects. Only the
     * scroll state survives across recompositions.
     */
    internal val orderDetailFailContent: @Composable () -> Unit = {
        val modifier = Modifier.verticalScroll(rememberScrollState())
        val riderObj = DummyCreateHelper.getRiderObjDummy()
        val step1 = DummyCreateHelper.getDummyStepsObj(SpecialObj("這邊是一個特殊說明欄", SpecialType.LIGHT_BLUE_BLUE.value))
        val step2 = DummyCreateHelper.getDummyStepsObj(SpecialObj("這邊也是一個特殊說明欄", SpecialType.LIGHT_ORANGE_ORANGE.value))
        val dummySpecialObj = SpecialObj("反正就是一些提示詞呵呵呵", SpecialType.PINK_RED.value)
        val dummyPaymentData = DummyCreateHelper.getDummyPaymentData()
        val dummyInvoice = DummyCreateHelper.getCompanyInvoiceDummy()
        val dummyActionFlagList = DummyCreateHelper.getDummyActionFlagList()
        OrderDetailFail(
            modifier,
            "送件失敗，保留物件中",
            "訂單編號：123456789",
            "2021-09-01 12:00",
            "訂單編號:1234567",
            dummySpecialObj,
            dummyActionFlagList,
            riderObj,
            { },
            step1,
            step2,
            dummyInvoice,
            dummyPaymentData,
            true,
        )
    }

    internal val orderDetailFailSurface: @Composable () -> Unit = {
        Surface(content = orderDetailFailContent)
    }
}
