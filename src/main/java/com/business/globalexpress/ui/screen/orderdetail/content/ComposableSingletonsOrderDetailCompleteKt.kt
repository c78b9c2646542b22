/*
 * Holds two composable lambdas that render OrderDetailComplete with fixed literal strings and
 * objects from DummyCreateHelper. The content lambda builds every argument and passes them in one
 * call, and the surface lambda wraps that same lambda in a Material Surface. Both are internal
 * vals on an object, so each lambda instance is created once and reused by every caller.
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

object ComposableSingletonsOrderDetailCompleteKt {

    /**
     * Arguments are positional, so their order must track OrderDetailComplete's parameter list.
     * The two step objects differ only in the SpecialObj text and SpecialType value given to
     * getDummyStepsObj.
     */
    internal val orderDetailCompleteContent: @Composable () -> Unit = {
        val modifier = Modifier.verticalScroll(rememberScrollState())
        val riderObj = DummyCreateHelper.getRiderObjDummy()
        val step1 = DummyCreateHelper.getDummyStepsObj(SpecialObj("這邊是一個特殊說明欄", SpecialType.LIGHT_BLUE_BLUE.value))
        val step2 = DummyCreateHelper.getDummyStepsObj(SpecialObj("這邊也是一個特殊說明欄", SpecialType.LIGHT_ORANGE_ORANGE.value))
        val dummyPaymentData = DummyCreateHelper.getDummyPaymentData()
        val dummyInvoice = DummyCreateHelper.getCompanyInvoiceDummy()
        val dummyActionFlagList = DummyCreateHelper.getDummyActionFlagList()
        val contentSpecialObj = SpecialObj("反正就是一些提示詞呵呵呵", SpecialType.LIGHT_GRAY_BLACK.value)
        OrderDetailComplete(
            modifier,
            "已完成配送",
            null,
            "07月11日 (三) 14:00",
            "訂單編號:1234567",
            riderObj,
            dummyActionFlagList,
            { },
            step1,
            step2,
            dummyInvoice,
            dummyPaymentData,
            contentSpecialObj,
            4,
            true,
            { },
            "2021-07-11 14:00",
            "2021-07-11 15:00",
            "2021-07-11 16:00",
            true,
        )
    }

    /**
     * Surface supplies the Material background and content colour that the content lambda does not
     * set itself.
     */
    internal val orderDetailCompleteSurface: @Composable () -> Unit = {
        Surface(content = orderDetailCompleteContent)
    }
}
