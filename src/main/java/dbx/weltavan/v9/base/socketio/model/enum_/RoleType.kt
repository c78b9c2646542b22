package dbx.weltavan.v9.base.socketio.model.enum_

/**
 * 角色類型
 */
enum class RoleType(val value: Int) {
    /**
     * 乘客
     */
    RIDER(0),

    /**
     * 司機
     */
    DRIVER(1)

}
