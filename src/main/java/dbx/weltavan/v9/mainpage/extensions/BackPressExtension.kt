/*
 * Implements press-back-twice-to-exit for any BaseActivity, using one top-level flag shared by all
 * activities.
 */
package dbx.weltavan.v9.mainpage.extensions

import android.os.Handler
import android.os.Process
import android.widget.Toast
import dbx.weltavan.R
import dbx.weltavan.v9.base.BaseActivity

var doubleBackToExitPressedOnce = false
val uiHandler = Handler()

fun BaseActivity.backPressedTwiceFinish() {
    // A second press within 2000 ms removes the task, then kills the process 800 ms later.
    if (doubleBackToExitPressedOnce) {
        this.finishAndRemoveTask()
        uiHandler.postDelayed({
            System.exit(0)
            Process.killProcess(Process.myPid())
        }, 800)
        return
    }
    // Arms the flag, and the delayed reset below clears it after 2000 ms.
    doubleBackToExitPressedOnce = true
    Toast.makeText(this, R.string.finish_again, Toast.LENGTH_SHORT).show()
    uiHandler.postDelayed({ doubleBackToExitPressedOnce = false }, 2000)
}
