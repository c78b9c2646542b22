/*
 * Pairs each cloud invoice type with the integer ID that components receive.
 */
package com.business.globalexpress.ui.components.invoice

enum class InvoiceCloudType (val typeID: Int) {
    CloudNumber(1),
    CitizenDigitalCertificate(2)
}
