package dbx.weltavan.v9.base.socketio.model.enum_

/**
 * 訊息是否已讀
 */
enum class IsReadType(val value: Int) {
    /**
     * 未読
     */
    UN_READ(0),

    /**
     * 已読
     */
    READ(1)


}
