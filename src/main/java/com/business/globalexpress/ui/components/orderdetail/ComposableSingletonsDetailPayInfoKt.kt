/*
 * Provides composables that render each order-detail payment, invoice and itinerary block with
 * fixed dummy data. Each block has a plain lambda and a Surface-wrapped lambda that invokes it.
 * The sample arguments therefore live in exactly one field per block.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.utils.DummyCreateHelper

internal object ComposableSingletonsDetailPayInfoKt {
    /**
     * DetailPayInfo and DetailPayDoc both take getDummyPaymentData(), but each lambda makes its
     * own call for it.
     */
    val `pay_info_lambda-1`: @Composable () -> Unit = {
        DetailPayInfo(obj = DummyCreateHelper.getDummyPaymentData())
    }

    val `pay_info_surface_lambda-2`: @Composable () -> Unit = {
        Surface {
            `pay_info_lambda-1`()
        }
    }

    val `invoice_lambda-3`: @Composable () -> Unit = {
        DetailInvoice(invoiceObj = DummyCreateHelper.getCompanyInvoiceDummy())
    }

    val `invoice_surface_lambda-4`: @Composable () -> Unit = {
        Surface {
            `invoice_lambda-3`()
        }
    }

    val `pay_doc_lambda-5`: @Composable () -> Unit = {
        DetailPayDoc(obj = DummyCreateHelper.getDummyPaymentData())
    }

    val `pay_doc_surface_lambda-6`: @Composable () -> Unit = {
        Surface {
            `pay_doc_lambda-5`()
        }
    }

    /**
     * docNum is passed as a fixed string beside invoiceObj, so the number shown does not come from
     * the dummy invoice object.
     */
    val `invoice_doc_lambda-7`: @Composable () -> Unit = {
        DetailInvoiceDoc(
            invoiceObj = DummyCreateHelper.getCompanyInvoiceDummy(),
            docNum = "123456789"
        )
    }

    val `invoice_doc_surface_lambda-8`: @Composable () -> Unit = {
        Surface {
            `invoice_doc_lambda-7`()
        }
    }

    /**
     * The three times share one date and step two hours apart, 12:00, 14:00 and 16:00, in the
     * order pick, send, return.
     */
    val `itinerary_doc_lambda-9`: @Composable () -> Unit = {
        DetailItineraryDoc(
            pickInfo = "2021-12-31 12:00",
            sendInfo = "2021-12-31 14:00",
            returnInfo = "2021-12-31 16:00"
        )
    }

    val `itinerary_doc_surface_lambda-10`: @Composable () -> Unit = {
        Surface {
            `itinerary_doc_lambda-9`()
        }
    }
}
