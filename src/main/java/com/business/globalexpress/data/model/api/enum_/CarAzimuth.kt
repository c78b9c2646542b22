/*
 * Pairs each direction code with its angle in degrees, clockwise from up in 45-degree steps.
 */
package com.business.globalexpress.data.model.api.enum_

enum class CarAzimuth(val value: Int,val azimuth: Float) {
    UP(0,0f),
    UP_RIGHT(1,45f),
    RIGHT(3,90f),
    DOWN_RIGHT(4,135f),
    DOWN(6,180f),
    DOWN_LEFT(7,225f),
    LEFT(9,270f),
    UP_LEFT(10,315f),
}
