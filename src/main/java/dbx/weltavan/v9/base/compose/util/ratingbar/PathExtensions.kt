/*
 * Extends a Compose Path with a star outline centred in a box, with radii scaled from the box's
 * smaller side.
 */
package dbx.weltavan.v9.base.compose.util.ratingbar

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws a star centred in [size], starting at the top-centre point and alternating
 * between inner and outer vertices.
 */
fun Path.addStar(
    size: Size, spikes: Int = 5, outerRadiusFraction: Float = 0.5f, innerRadiusFraction: Float = 0.2f
): Path {
    val outerRadius = size.minDimension * outerRadiusFraction
    val innerRadius = size.minDimension * innerRadiusFraction
    val centerX = size.width / 2
    val centerY = size.height / 2
    var rot = PI / 2
    // Each spike takes two steps, first the inner vertex and then the outer one; with 5 spikes the
    // step is 36°, so the angle ends at 90°+360°, back at the top.
    val step = PI / spikes
    this.moveTo(centerX, 0f)
    for (i in 1..spikes) {
        rot += step
        var x = centerX + cos(rot) * innerRadius
        // Sine is subtracted because canvas y grows downward.
        var y = centerY - sin(rot) * innerRadius
        this.lineTo(x.toFloat(), y.toFloat())
        rot += step
        x = centerX + cos(rot) * outerRadius
        y = centerY - sin(rot) * outerRadius
        this.lineTo(x.toFloat(), y.toFloat())
    }
    this.close()
    return this
}
