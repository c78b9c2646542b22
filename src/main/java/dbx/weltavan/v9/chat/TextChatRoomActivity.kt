/*
 * Hosts the text chat room screen by placing TextChatRoomFragment in its container, with the
 * launching intent's extras as the fragment's arguments. The activity also shows top pop-ups for
 * chat notifications. Both companion launchers pass a VehicleObj under ARGUMENT_VEHICLE_OBJ and
 * differ only in how they treat an instance that already exists.
 */
package dbx.weltavan.v9.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import dbx.weltavan.R
import dbx.weltavan.databinding.ActivityTextChatRoomBinding
import dbx.weltavan.v9.base.BaseActivity
import dbx.weltavan.v9.base.common.extension.showNotificationTopPopView
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.notification.model.PushMsg

class TextChatRoomActivity : BaseActivity() {

    /**
     * NONE skips synchronisation, so the binding must only be used from one thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) { ActivityTextChatRoomBinding.inflate(layoutInflater) }
    override fun getContentViewBinding(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        setTransitionAnimation(newActivityIn = true)
        setNotHideKeyboard(true)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        val extras = intent.extras
        // replace drops any fragment already in the container; commitAllowingStateLoss still
        // commits after state was saved, but the change can be lost on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.text_chat_room_fragment,
                TextChatRoomFragment::class.java,
                extras
            )
            .commitAllowingStateLoss()
        disableRegisterNetworkConnect()
    }

    fun showNotificationTopPopViewBuilderUI(
        titleString: String?,
        notificationMessage: PushMsg?,
        clickCallback: () -> Unit
    ) {
        // Without a title or a message nothing is shown.
        if (titleString == null) { return }
        val notificationData = notificationMessage ?: return
        showNotificationTopPopView(
            titleString,
            notificationData.msg ?: "",
            notificationData.image ?: "",
            clickCallback
        )
    }

    companion object {
        const val ARGUMENT_VEHICLE_OBJ = "ARGUMENT_VEHICLE_OBJ"

        fun launchAgain(context: Context, vehicleObj: VehicleObj) {
            Intent().apply {
                putExtras(bundleOf(ARGUMENT_VEHICLE_OBJ to vehicleObj))
                setClass(context, TextChatRoomActivity::class.java)
                // CLEAR_TOP without SINGLE_TOP finishes an existing instance and recreates it;
                // NEW_TASK allows starting from a non-activity context.
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }.apply(context::startActivity)
        }

        fun launch(context: Context, vehicleObj: VehicleObj) {
            Intent().apply {
                putExtras(bundleOf(ARGUMENT_VEHICLE_OBJ to vehicleObj))
                setClass(context, TextChatRoomActivity::class.java)
                // With SINGLE_TOP, an existing instance brought to the top receives the intent in
                // onNewIntent instead of being recreated.
                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }.apply(context::startActivity)
        }
    }
}
