/*
 * Lookups over a two-level list of payment options, where any option may carry subPayment
 * children. Each lookup checks top-level entries first and then only one level of children, never
 * deeper.
 */
package dbx.weltavan.v9.payment_discount.extensions

import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.base.PaymentInfo

/**
 * 從支付方式列表中查找指定的支付方式
 * 支持直接查找和在子支付方式中查找
 */
fun List<PayOptInfoObj>.findPaymentById(paymentId: Int?): PayOptInfoObj? {
    // A null ID or an empty list returns null without scanning. A top-level match wins over a
    // child with the same ID.
    if (paymentId == null || isEmpty()) return null
    
    // 首先嘗試直接查找
    return firstOrNull { it.paymentId == paymentId }
        ?: run {
            // 如果找不到，遍歷所有支付方式的子支付方式進行查找
            this.flatMap { it.subPayment ?: emptyList() }?.
                find { it.paymentId == paymentId }
        }
}

/**
 * 查找子支付方式的父級支付方式
 */
fun List<PayOptInfoObj>.findParentPaymentId(subPaymentId: Int?): Int? {
    if (subPaymentId == null || isEmpty()) return null
    
    // Returns the ID of the first parent whose children include the given ID. A top-level ID with
    // no parent gives null.
    return firstOrNull { parent ->
        parent.subPayment?.any { subPayment ->
            subPayment.paymentId == subPaymentId
        } == true
    }?.paymentId
}

/**
 * 在支持多層級的支付方式列表中查找指定的支付配置
 * 返回找到的支付方式，如果找不到則返回null
 */
fun List<PayOptInfoObj>.findPaymentInHierarchy(
    paymentObjFromPref: PaymentInfo?
): PayOptInfoObj? {
    // Uses the same two-pass order as findPaymentById, keyed on the saved PaymentInfo's paymentId.
    return this.find { it.paymentId == paymentObjFromPref?.paymentId } ?: this
        .flatMap { it.subPayment ?: emptyList() }
        .find { it.paymentId == paymentObjFromPref?.paymentId }
}
