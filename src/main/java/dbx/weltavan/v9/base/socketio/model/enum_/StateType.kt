/*
 * Maps Int result codes to outcomes: 0 is success, -1 is failure, positive codes name specific
 * errors.
 */
package dbx.weltavan.v9.base.socketio.model.enum_

enum class StateType(val value: Int) {

    /**
     * 簽章錯誤
     */
    SIGNATURE_ERROR(2),

    /**
     * 缺少參數
     */
    MISSING_PARAMETERS(1),

    /**
     * 成功
     */
    SUCCESS(0),

    /**
     * 失敗
     */
    FAIL(-1),

}
