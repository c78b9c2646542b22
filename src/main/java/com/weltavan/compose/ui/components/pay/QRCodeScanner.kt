package com.weltavan.compose.ui.components.pay

import java.nio.ByteBuffer

/**
 * Copies the buffer's bytes from its start, leaving the position at the end.
 */
fun ByteBuffer.toByteArray(): ByteArray {
    rewind()
    return ByteArray(remaining()).also { get(it) }
}
