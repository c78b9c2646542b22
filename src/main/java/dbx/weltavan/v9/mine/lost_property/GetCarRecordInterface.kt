/*
 * Declares the three callbacks a car-record request reports back through.
 */
package dbx.weltavan.v9.mine.lost_property

interface GetCarRecordInterface {
    /*提示訊息視窗參數*/
    fun recordHintDialog(status: Int?, hint: String)

    /*跳錯誤視窗*/
    fun recordInitError(throwable: Throwable)

    /*取消*/
    fun recordOverCallBack()

}
