/*
 * Creates an adapter, switches its output on, and registers it so Logger calls print.
 */
package dbx.weltavan.v9.base.logtool

import com.orhanobut.logger.Logger

class InitializeLogAdapter {
    fun init() {
        //初始化Logger套件,建立AndroidLogAdapter物件
        val androidLogAdapter = AndroidLogAdapter()

        //設定是否要印出Log
        androidLogAdapter.setLoggable()
        Logger.addLogAdapter(androidLogAdapter)
    }
}
