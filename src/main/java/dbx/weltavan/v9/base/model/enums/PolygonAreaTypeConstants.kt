/*
 * Holds private constants whose values match the PolygonAreaType codes, and JvmName sets the
 * generated JVM facade class name to PolygonAreaTypeKt.
 */
@file:JvmName("PolygonAreaTypeKt")

package dbx.weltavan.v9.base.model.enums

private const val TRAFFIC_CONTROL_AREA_VALUE = 0

private const val BLOCK_AREA_VALUE = 1

private const val CTA_AIRPORT_CONTROL_AREA_VALUE = 2

private const val AIRPORT_CONTROL_AREA_VALUE = 3
