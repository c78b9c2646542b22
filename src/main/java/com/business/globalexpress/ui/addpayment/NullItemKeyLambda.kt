package com.business.globalexpress.ui.addpayment

// Default per-item lambda for lazy list items: always yields null.
object NullItemKeyLambda : (Any?) -> Any? {
    /**
     * The argument is ignored, so every item gets the same null result.
     */
    override fun invoke(item: Any?): Any? = null
}
