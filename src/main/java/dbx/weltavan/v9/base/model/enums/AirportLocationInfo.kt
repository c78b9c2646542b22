/*
 * Maps text from a geocoded location to one of seventeen airports, each with an integer code and a
 * name string. The name is looked for as a substring of the location's text fields.
 */
package dbx.weltavan.v9.base.model.enums

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

enum class AirportLocationInfo(val value: Int, val airportName: String) {
    TSA(1,"松山機場"),
    TPE(2,"桃園機場"),
    TXG(3,"台中機場"),
    TNN(4,"臺南機場"),
    KHH(5,"小港機場"),
    HUN(6,"花蓮機場"),
    CYI(7,"水上機場"),
    PIF(8,"五里亭機場"),
    TTT(9,"豐年機場"),
    KYD(10,"蘭嶼機場"),
    GNI(11,"綠島機場"),
    MZG(12,"馬公機場"),
    CMJ(13,"七美機場"),
    WOT(14,"望安機場"),
    KNH(15,"尚義機場"),
    MFK(16,"北竿機場"),
    LZN(17,"南竿機場");

    companion object {
        fun resolveAirport(gisGeocodeObj: GISGeocodeObj): AirportLocationInfo? {
            val fields = listOfNotNull(
                gisGeocodeObj.displayTitle,
                gisGeocodeObj.memo,
                gisGeocodeObj.memoForDriver,
                gisGeocodeObj.address
            )

            // Entries are tried in declaration order and the first match wins, so text containing
            // both TSA's and TPE's names resolves to TSA (value 1); no non-null fields, or no
            // match, gives null.
            return entries.find { airport ->
                fields.any { it.contains(airport.airportName) }
            }
        }
    }
}
