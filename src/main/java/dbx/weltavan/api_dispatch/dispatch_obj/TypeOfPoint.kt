/*
 * Maps point roles to fixed integer codes, read through getValue; for example, END_POINT gives 2.
 */
package dbx.weltavan.api_dispatch.dispatch_obj

enum class TypeOfPoint(private val value: Int) {

    STARTING_POINT(1), // 起點
    END_POINT(2), // 終點
    STOP_POINT(3), // 停靠站點
    CHANGE_POINT(4); // 轉車站點

    public fun getValue(): Int {
        return this.value
    }

}
