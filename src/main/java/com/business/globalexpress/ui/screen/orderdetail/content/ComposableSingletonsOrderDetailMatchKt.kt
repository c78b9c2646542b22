/*
 * Renders OrderDetailMatch with fixed sample values, both bare and inside a Surface. Unlike the
 * other states, it builds no rider object and no action-flag list. Its step objects come from the
 * no-argument getDummyStepsObj overload.
 */
package com.business.globalexpress.ui.screen.orderdetail.content

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.business.globalexpress.utils.DummyCreateHelper

object ComposableSingletonsOrderDetailMatchKt {

    internal val orderDetailMatchContent: @Composable () -> Unit = {
        val modifier = Modifier.verticalScroll(rememberScrollState())
        val step1 = DummyCreateHelper.getDummyStepsObj()
        val step2 = DummyCreateHelper.getDummyStepsObj()
        val dummyPaymentData = DummyCreateHelper.getDummyPaymentData()
        val dummyInvoice = DummyCreateHelper.getCompanyInvoiceDummy()
        OrderDetailMatch(
            modifier,
            "尋找騎士中",
            "請提前準備好包裹以免耽誤行程",
            "訂單編號:1234567",
            null,
            null,
            null,
            { },
            "00:10",
            step1,
            step2,
            dummyPaymentData,
            dummyInvoice,
            1,
            1,
            true,
        )
    }

    internal val orderDetailMatchSurface: @Composable () -> Unit = {
        Surface(content = orderDetailMatchContent)
    }
}
