/*
 * A chat screen that works as the passive view for TextChatRoomPresenter. It forwards user actions
 * such as sending, quick-reply taps, back, the phone call and resend to the presenter, and it
 * draws whatever the presenter pushes back through the contract methods. Dagger injection in
 * onCreate has to come before the presenter is bound or used. The view's arguments reach the
 * presenter in onViewCreated, and the presenter is released in onDestroy. Both adapters exist only
 * after the presenter calls initChatMessages and initLazyMessage, so adapter updates that arrive
 * earlier are dropped through the nullable references.
 */
package dbx.weltavan.v9.chat

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentTextChatRoomBinding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import dbx.weltavan.v9.base.common.extension.showHeadUpNotification
import dbx.weltavan.v9.base.di.MainComponent
import dbx.weltavan.v9.base.extension.scrollToBottom
import dbx.weltavan.v9.base.model.api_object.LazyMessage
import dbx.weltavan.v9.base.observer.AppLifecycleObserver
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.util.KeyboardUtils
import dbx.weltavan.v9.base.widget.viewBinding
import dbx.weltavan.v9.chat.adapter.ChatMessageAdapter
import dbx.weltavan.v9.chat.adapter.LazyMessageAdapter
import dbx.weltavan.v9.chat.di.DaggerTextChatRoomComponent
import dbx.weltavan.v9.chat.di.TextChatRoomComponent
import dbx.weltavan.v9.chat.di.TextChatRoomModule
import dbx.weltavan.v9.chat.model.ChatMessageUIModel
import dbx.weltavan.v9.chat.observer.TextChatScrollToBottomObserver
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.payment.base.BaseV9Fragment
import dbx.weltavan.v9.payment.views.delayOnLifecycle
import java.util.Locale
import javax.inject.Inject

class TextChatRoomFragment : BaseV9Fragment(R.layout.fragment_text_chat_room), TextChatRoomContract.View {

    companion object {
        /**
         * Time in milliseconds that the quick-reply buttons stay disabled after one is used; read
         * by disableAllLazyMessagesForOneSecond.
         */
        private const val LAZY_MESSAGE_DURATION = 1000L // 懶人抑制
    }

    @Inject
    lateinit var presenter: TextChatRoomPresenter

    private val binding: FragmentTextChatRoomBinding by viewBinding(viewBindingFactory = FragmentTextChatRoomBinding::bind)

    /**
     * The component is built on first access and calls requireActivity(), so it must not be
     * touched before the fragment is attached; onCreate is early enough.
     */
    private val component: TextChatRoomComponent by lazy {
        val appComponent: MainComponent = (requireActivity().application as WeltaVanApplication).appComponent
        DaggerTextChatRoomComponent.builder()
            .appComponent(appComponent)
            .fragment(this@TextChatRoomFragment)
            .plus(TextChatRoomModule())
            .build()
    }

    private var chatMessageAdapter: ChatMessageAdapter? = null

    private var lazyMessageAdapter: LazyMessageAdapter? = null

    /**
     * Returning false leaves the touch unconsumed, so the keyboard hides while the touched view
     * still scrolls or handles its own clicks.
     */
    private val onTouchListener = View.OnTouchListener { _, _ ->
        hideKeyboard()
        return@OnTouchListener false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is lateinit and is filled in only here, so this call must stay ahead of
        // bindView and every other presenter use.
        component.inject(this)

        presenter.bindView(this)

        initRegisterDispatchQuery(true)
        // Each result delivered to this inherited callback is handed straight to the presenter.
        setReceiveVehicleObjListCallBack {
            presenter.receiveDispatchQueryData(it)
        }

        presenter.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onViewCreated(arguments)

        // ui
        binding.standardToolbarImage.setOnClickListener { presenter.finishPage() }
        binding.ivRight.setOnClickListener { presenter.phoneCallToDriver() }
        binding.rvChatMsg.setOnTouchListener(onTouchListener)
        binding.standardToolbar.setOnTouchListener(onTouchListener)
        binding.mbErrorStatus.setOnTouchListener(onTouchListener)
        initKeyboardListener()
        // The system back press goes to the same finishPage call as the toolbar button.
        overideActivityOnBackPress { presenter.finishPage() }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun showErrorMsgUI(errorMsg: String) {
        // 不顯示錯誤訊息
    }

    override fun initLazyMessage(lazyMessageList: List<LazyMessage>) {
        binding.rvLazyView.apply {
            // An empty list hides the row, but the adapter is still created, so later calls that
            // disable and re-enable the buttons still have a target.
            visibility = if (lazyMessageList.isEmpty()) View.GONE else View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            lazyMessageAdapter = LazyMessageAdapter(lazyMessageList) {
                // Only the item's content is sent, through the same presenter that handles typed
                // messages.
                presenter.sendLazyChatMessage(it.content)
            }
            adapter = lazyMessageAdapter
        }
    }

    override fun setDriverInfoText(iconDriverUrl: String, driverName: String, brand: String) {
        // If the fragment is detached, the method returns without loading the icon or setting any
        // text.
        val context = context ?: return
        binding.idLayoutDriverToolbarInfo.run {
            ImageLoadUtil.resetCircleIcon(
                context,
                iconDriverUrl,
                iconDriver,
                R.mipmap.ic_launcher,
                R.mipmap.ic_launcher
            )
            tvDriverName.text = driverName
            tvBrand.text = brand
        }
    }

    override fun initChatMessages(chatMessageList: List<ChatMessageUIModel>) {
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvChatMsg.layoutManager = layoutManager

        chatMessageAdapter = ChatMessageAdapter(chatMessageList) { presenter.showResendMessagePopUp(it) }

        binding.rvChatMsg.adapter = chatMessageAdapter

        binding.ibSendMsg.setOnClickListener {
            // The text is read and handed over before clearEditTextString empties the field, so
            // the presenter always gets what the user typed.
            presenter.sendChatMessage(binding.etInputMsg.text.toString())
            clearEditTextString()
        }

        // The observer shares the layout manager set above. The non-null assertion holds because
        // the adapter was assigned a few lines earlier.
        chatMessageAdapter?.registerAdapterDataObserver(
            TextChatScrollToBottomObserver(
                recyclerView = binding.rvChatMsg,
                adapter = chatMessageAdapter!!,
                layoutManager = layoutManager
            )
        )
        // 關閉項目更新動畫
        (binding.rvChatMsg.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun addChatMessage(chatMessage: ChatMessageUIModel) {
        // The chatMessage argument is not passed on; the adapter is only told that an item was
        // added, and the list is then scrolled to the end.
        chatMessageAdapter?.addChatMessage()
        scrollListToBottom()
    }

    override fun clearEditTextString() {
        binding.etInputMsg.setText("")
        binding.etInputMsg.requestFocus()
    }

    override fun getResourceConfigLocale(): Locale {
        val locales = resources.configuration.locales
        // The primary locale is the first entry; an empty locale list falls back to the JVM
        // default.
        return if (locales.isEmpty) Locale.getDefault() else locales.get(0)
    }

    override fun notifyTimeoutErrorMessage(chatMessage: ChatMessageUIModel) {
        chatMessageAdapter?.notifyTimeoutErrorMessage(chatMessage)
    }

    override fun scrollListToBottom() {
        binding.rvChatMsg.scrollToBottom()
    }

    override fun setChatConnectStatus(isConnect: Boolean) {
        binding.mbErrorStatus.visibility = if (isConnect) View.GONE else View.VISIBLE
    }

    override fun notifyChatItemStatus(successModel: ChatMessageUIModel.Rider) {
        chatMessageAdapter?.notifyItemMessage(successModel)
    }

    override fun notifyChatListStatus() {
        chatMessageAdapter?.notifyListMessage()
    }

    override fun notifyItemRangeRemoved(size: Int) {
        // Removal always starts at position 0, so a size of 20 removes positions 0 to 19 from the
        // top of the list.
        chatMessageAdapter?.notifyItemRangeRemoved(0, size)
    }

    override fun showNotificationTopPopViewBuilder(title: String?, pushMsg: PushMsg?, clickCallback: () -> Unit) {
        // Nothing is shown unless the fragment is hosted by TextChatRoomActivity.
        if (activity is TextChatRoomActivity) {
            (activity as? TextChatRoomActivity)?.showNotificationTopPopViewBuilderUI(title, pushMsg, clickCallback)
        }
    }

    override fun showHeadUpNotification(title: String?, pushMsg: PushMsg?) {
        // A null title or pushMsg skips the notification entirely, while a missing message body is
        // sent as an empty string.
        if (activity is TextChatRoomActivity && title != null && pushMsg != null) {
            val msg = pushMsg.msg ?: ""
            (activity as? TextChatRoomActivity)?.showHeadUpNotification(title, msg, pushMsg)
        }
    }

    /**
     * 懶人訊息暫時禁用一秒
     */
    override fun disableAllLazyMessagesForOneSecond() {
        // The buttons are disabled at once and re-enabled after LAZY_MESSAGE_DURATION. If the view
        // is already gone, no re-enable is scheduled.
        lazyMessageAdapter?.notifyDisableAllButtons(isDisableSendLazyMessage = true)
        view?.delayOnLifecycle(LAZY_MESSAGE_DURATION) {
            lazyMessageAdapter?.notifyDisableAllButtons(isDisableSendLazyMessage = false)
        }
    }

    override fun getLocaleString(stringId: Int): String {
        return getString(stringId)
    }

    override fun isAppInBackground(): Boolean {
        // A null value counts as background, because only an explicit true means the app is in the
        // foreground.
        return AppLifecycleObserver.isAppEnterForeground != true
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onDestroy() {

        // If onCreate failed before injection, the presenter is still unset, and this guard keeps
        // onDestroy from throwing.
        if (::presenter.isInitialized) {
            presenter.onDestroyView()
        }
        // This clears every listener registered through KeyboardUtils, not only the one added in
        // initKeyboardListener.
        KeyboardUtils.removeAllKeyboardToggleListeners()
        super.onDestroy()
    }

    /**
     * 鍵盤顯示時捲動到最底
     */
    private fun initKeyboardListener() {
        val activity = activity ?: return
        KeyboardUtils.addKeyboardToggleListener(activity, object : KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean, keyboardHeight: Int) {
                // Only the keyboard appearing scrolls to the newest message; hiding it leaves the
                // list where it is.
                if (!isVisible) return // key down
                binding.rvChatMsg.scrollToBottom()
            }
        })
    }
}
