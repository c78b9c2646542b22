/*
 * Mutable holder for a URL, a parser code and customer fields. All fields are nullable and default
 * to null. Serializable lets it travel in an Intent or Bundle.
 */
package dbx.weltavan.v9.base.webview

import java.io.Serializable

data class WebUrlObj(
    var parserCode: String? = null,
    var url: String? = null,
    var custAcct: String? = null,
    var custPin: String? = null,
    var custName: String? = null,
    var custUniId: String? =null
) : Serializable
