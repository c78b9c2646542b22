/*
 * Tracks whether the ride screen's bottom sheet should expand as the task status changes, and
 * pushes each decision to a caller callback. init stores the callback and reports a first
 * decision; after that, checkBottomSheetStatus reports only when the derived TaskStatus differs
 * from the last one seen. updateBottomSheetStatus lets the caller feed back the sheet's real
 * state, and the next TASK_IN_PROGRESS decision reads it.
 */
package dbx.weltavan.v9.superappride.manager

import dbx.weltavan.v9.superappride.model.TaskStatus

class BottomSheetStatusManager {

    private var bottomSheetStatus = false
    /**
     * Null until init runs, so a check made before init updates the state but notifies no one.
     */
    private var onChangeBottomSheetStatus: ((Boolean) -> Unit)? = null

    // 檢查最後一次status是否跟現在的status一致
    // 不一致才會更新給caller，才讓caller可以反映更新後的bottomSheet status
    private var lastTaskStatus = TaskStatus.DEFAULT

    fun init(
        traState: Int?,
        currentCarStatusType: Int?,
        onChangeBottomSheetStatus: (Boolean) -> Unit
    ) {
        this.onChangeBottomSheetStatus = onChangeBottomSheetStatus
        lastTaskStatus = TaskStatusManager.checkTaskStatus(
            traState, currentCarStatusType)
        val bottomSheetStatus = getBottomSheetStatus(lastTaskStatus)
        this.bottomSheetStatus = bottomSheetStatus
        this.onChangeBottomSheetStatus?.invoke(bottomSheetStatus)
    }

    fun checkBottomSheetStatus(traState: Int?, currentCarStatusType: Int?) {
        val taskStatus = TaskStatusManager.checkTaskStatus(
            traState, currentCarStatusType)

        if (lastTaskStatus == taskStatus) {
            return
        }

        // Example: going from DRIVER_ARRIVED to TASK_IN_PROGRESS while bottomSheetStatus is false
        // gives true; the same change while it is true gives false, and that result then
        // overwrites the field.
        val bottomSheetStatus = getBottomSheetStatus(taskStatus)

        this.bottomSheetStatus = bottomSheetStatus
        this.onChangeBottomSheetStatus?.invoke(bottomSheetStatus)
        this.lastTaskStatus = taskStatus
    }

    /**
     * 取得目前的底部BottomSheet是否展開
     *
     * 每次呼叫這支function前，請先確定Status與當下的狀態不一樣
     *
     * **/
    private fun getBottomSheetStatus(taskStatus: TaskStatus): Boolean {

        return when (taskStatus) {
            TaskStatus.DRIVER_ARRIVED -> {
                // 不動作
                false
            }
            TaskStatus.TASK_IN_PROGRESS -> {
                when (bottomSheetStatus) {
                    false -> {
                        // 當被隱藏的時候，才完成Task後會展開
                        true
                    }
                    true -> {
                        // 本來就是展開就不動作
                        false
                    }
                }
            }
            TaskStatus.DEFAULT -> {
                // 不動作
                false
            }
        }
    }
    
    fun updateBottomSheetStatus(status: Boolean) {
        this.bottomSheetStatus = status
    }
}
