/*
 * Gives map area kinds integer codes from zero to three.
 */
package dbx.weltavan.v9.base.model.enums

enum class PolygonAreaType(val value: Int) {
    TRAFFIC_CONTROL_AREA(0),
    BLOCK_AREA(1),
    CTA_AIRPORT_CONTROL_AREA(2),
    AIRPORT_CONTROL_AREA(3),
}
