/*
 * Current epoch milliseconds truncated to Int, keeping only the low 32 bits, so the value may be
 * negative.
 */
package dbx.weltavan.v9.base.util

fun generateIntNumerical() = System.currentTimeMillis().toInt()
