/*
 * Shows a non-cancelable announcement dialog built from an AnnouncementDataObj that is serialized
 * into the fragment arguments. Button labels and image layout are chosen from the announcement's
 * action and content types. Create it through newInstance, which stores the data and raises the
 * shared IS_DIALOG_SHOWING flag; show, clearMemoryToDismiss and onDestroyView lower that flag
 * again. Views are filled in onCreateView, before dependencies are injected in onViewCreated. Each
 * button reports a behavior event to the server and Mixpanel, may open a web page, browser, app
 * page or detail activity, then publishes a close result and dismisses.
 */
package dbx.weltavan.v9.announcement

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import dbx.weltavan.R
import dbx.weltavan.databinding.DialogAnnouncementV9Binding
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdPostClosed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdPostDenied
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAdPostDetailClicked
import dbx.weltavan.v9.announcement.di.AnnouncementV9Component
import dbx.weltavan.v9.announcement.di.AnnouncementV9Module
import dbx.weltavan.v9.announcement.di.DaggerAnnouncementV9Component
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.model.api_object.AnnouncementDataObj
import dbx.weltavan.v9.base.model.api_object.AnnouncementInfoObj
import dbx.weltavan.v9.base.model.api_object.AnnouncementNotificationInfoObj
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.model.enums.AnnouncementUserBehavior
import dbx.weltavan.v9.base.model.enums.ContentType
import dbx.weltavan.v9.base.model.enums.DetailBtnActionType
import dbx.weltavan.v9.base.network.helper.announcement.AnnouncementApiContract
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.ImageLoadUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.notification.detail.NotificationDetailActivity
import dbx.weltavan.v9.notification.intent.AppActionIntent
import dbx.weltavan.v9.notification.model.NotificationActionType
import javax.inject.Inject

class AnnouncementV9DialogFragment : DialogFragment() {

    companion object {

        const val TAG = "AnnouncementV9DialogFragment"
        /**
         * The parent listens on this key: it receives a bundle with IS_SHOW set to true once the
         * view is created, and one with IS_CLOSE set to true when a button closes the dialog.
         */
        const val ANNOUNCEMENT_REQUEST_KEY = "announcement_request_key"
        const val KEY_ANNOUNCEMENT_DATA_OBJ = "KEY_ANNOUNCEMENT_DATA_OBJ"
        const val IS_SHOW = "is_show"
        const val IS_CLOSE = "is_close"

        // 公告彈窗是否正在顯示
        var IS_DIALOG_SHOWING = false

        /**
         * Making the dialog non-cancelable stops the back key and outside touches from dismissing
         * it, so only the three click handlers in initListener close it.
         */
        fun newInstance(announcementDataObj: AnnouncementDataObj): AnnouncementV9DialogFragment {
            val v9DialogFragment = AnnouncementV9DialogFragment()
            val bundle = Bundle()
            bundle.putSerializable(KEY_ANNOUNCEMENT_DATA_OBJ, announcementDataObj)
            v9DialogFragment.arguments = bundle
            v9DialogFragment.isCancelable = false
            // The flag is raised here, before show() runs, so callers can see a pending
            // announcement at once. It is lowered in clearMemoryToDismiss, onDestroyView and a skipped show.
            IS_DIALOG_SHOWING = true
            return v9DialogFragment
        }
    }

    /**
     * The component is built lazily on first access in onViewCreated, which needs an attached
     * activity; the fragment itself is bound into the graph.
     */
    val component: AnnouncementV9Component by lazy {
        (requireActivity().application as WeltaVanApplication).appComponent.let {
            DaggerAnnouncementV9Component.builder()
                .appComponent(it)
                .fragment(this@AnnouncementV9DialogFragment)
                .plus(AnnouncementV9Module())
                .build()
        }
    }

    private lateinit var binding: DialogAnnouncementV9Binding

    @Inject
    lateinit var alertPopupBuilder: AlertDialogBuilder

    @Inject
    lateinit var commonBean: CommonBean

    @Inject
    lateinit var announcementApiHelper: AnnouncementApiContract

    /**
     * Both fields stay null until initView reads the arguments, and remain null if the argument is
     * missing or has another type; the title and summary then show no text.
     */
    private var announcementDataObj: AnnouncementDataObj? = null

    private var announcementInfoObj: AnnouncementInfoObj? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        // DialogFragment has already created its dialog by the time onCreateView runs, so the
        // window background and animations can be set here.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_announcement)
        dialog?.window?.setWindowAnimations(R.style.AnnounceDialogAnimation)
        binding = DialogAnnouncementV9Binding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val displayMetrics = resources.displayMetrics
        // The width is 85% of the screen, for example 1080 px gives 918 px, while the height wraps
        // the content.
        val width = (displayMetrics.widthPixels * 0.85).toInt()
        dialog?.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before initListener because the click handlers use the API helper,
        // commonBean and the alert builder. initView ran earlier and uses none of them.
        component.inject(this)
        setFragmentResult(ANNOUNCEMENT_REQUEST_KEY, bundleOf(IS_SHOW to true))

        initListener()
    }

    private fun initView() {

        // API 33 and above use the typed getSerializable; older versions use the untyped call,
        // where the safe cast yields null on a type mismatch.
        announcementDataObj =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    KEY_ANNOUNCEMENT_DATA_OBJ,
                    AnnouncementDataObj::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable(KEY_ANNOUNCEMENT_DATA_OBJ) as? AnnouncementDataObj
            }

        announcementInfoObj = announcementDataObj?.announcementInfo

        binding.tvTitle.text = announcementInfoObj?.title
        binding.tvContent.text = announcementInfoObj?.summary

        // detailBtnActionType 為 1 時顯示「我知道了」
        when (announcementInfoObj?.detailBtnActionType) {
            DetailBtnActionType.CLOSE.value -> binding.btnCTA.text =
                getString(R.string.alert_button_IKnow)
            else -> binding.btnCTA.text = getString(R.string.text_more_detail)
        }

        // The CLOSE type also hides the not-show-again button. Any other value, including null,
        // shows the more-detail label with that button visible.
        if (announcementInfoObj?.detailBtnActionType == DetailBtnActionType.CLOSE.value) {
            binding.btnCTA.text = getString(R.string.alert_button_IKnow)
            binding.btnNotShowAgain.visibility = View.GONE
        } else {
            binding.btnCTA.text = getString(R.string.text_more_detail)
            binding.btnNotShowAgain.visibility = View.VISIBLE
        }


        // DEFAULT_IMAGE shows the picture inside the normal text layout. CUSTOM_IMAGE shows a full
        // picture and hides the text container clContainer. Other content types leave both image
        // views as the layout defines them, and no image is loaded when imgUrl is null.
        when (announcementInfoObj?.contentType) {
            ContentType.DEFAULT_IMAGE.value -> {
                binding.ivPic.visibility = View.VISIBLE
                announcementInfoObj?.imgUrl?.let {
                    ImageLoadUtil.loadWithDiskCacheFadeInAnimation(
                        requireContext(),
                        binding.ivPic,
                        it
                    )
                }
            }
            ContentType.CUSTOM_IMAGE.value -> {
                binding.ivFullPic.visibility = View.VISIBLE
                binding.clContainer.visibility = View.GONE
                announcementInfoObj?.imgUrl?.let {
                    ImageLoadUtil.loadWithDiskCacheFadeInAnimation(
                        requireContext(),
                        binding.ivFullPic,
                        it
                    )
                }
            }
        }

    }

    private fun initListener() {

        binding.ivClose.setOnClickListener { view ->
            reportUserBehavior(AnnouncementUserBehavior.HOME_ANNOUNCEMENT_CLOSE_CLICK.value)
            clearMemoryToDismiss(view.context)
            setMixpanelEventForAdPostClosed(announcementInfoObj?.title)
        }

        binding.btnCTA.setOnClickListener { view ->
            if (announcementInfoObj?.detailBtnActionType == DetailBtnActionType.CLOSE.value) {
                reportUserBehavior(AnnouncementUserBehavior.HOME_ANNOUNCEMENT_KNOW_CLICK.value)
                setMixpanelEventForAdPostDenied(announcementInfoObj?.title)
            } else {
                reportUserBehavior(AnnouncementUserBehavior.HOME_ANNOUNCEMENT_MORE_CLICK.value)
                setMixpanelEventForAdPostDetailClicked(announcementInfoObj?.title)
            }

            // When skipIntroPage is true, the announcement's action runs directly; otherwise the
            // notification detail page opens, and nothing opens if that notification info is null.
            if (announcementInfoObj?.skipIntroPage!!) {
                goNextStep(announcementInfoObj)
            } else {
                announcementDataObj?.announcementNotificationInfo?.let {
                    openAnnounceDetailPage(it)
                }
            }
            // Dismissal comes after navigation, so requireContext in openAnnounceDetailPage still
            // has an attached fragment.
            clearMemoryToDismiss(view.context)
        }

        binding.btnNotShowAgain.setOnClickListener { view ->
            reportUserBehavior(AnnouncementUserBehavior.HOME_ANNOUNCEMENT_NOT_SHOW_AGAIN_CLICK.value)
            clearMemoryToDismiss(view.context)
            setMixpanelEventForAdPostDenied(announcementInfoObj?.title)
        }
    }

    /**
     * Clears the image memory cache, lowers the shared flag, tells the parent the dialog closed,
     * and then dismisses. dismissAllowingStateLoss does not throw when the host state is already
     * saved.
     */
    private fun clearMemoryToDismiss(context: Context) {
        ImageLoadUtil.clearMemory(context)
        IS_DIALOG_SHOWING = false
        setFragmentResult(ANNOUNCEMENT_REQUEST_KEY, bundleOf(IS_CLOSE to true))
        dismissAllowingStateLoss()
    }



    /**
     * Branches on detailBtnActionType; CLOSE, null and unknown values do nothing.
     */
    fun goNextStep(announceObj: AnnouncementInfoObj?) {
        val appActionIntent = AppActionIntent()
        when (announceObj?.detailBtnActionType) {
            DetailBtnActionType.INNER_WEB.value -> {
                // This branch does nothing if the fragment has no activity or actionUrl is null.
                activity?.let { safeActivity ->
                    announceObj?.actionUrl?.let { actionUrl ->
                        WebViewV9Activity.launch(safeActivity, actionUrl)
                    }
                }
            }
            DetailBtnActionType.BROWSER.value -> {
                try {
                    // Any exception from parsing the URL or starting the activity, such as no
                    // installed app handling the link, is caught and shown as a toast.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(announceObj?.actionUrl))
                    startActivity(intent)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    Toast.makeText(requireContext(), R.string.Discount_url_error, Toast.LENGTH_LONG).show()
                }
            }
            DetailBtnActionType.APP_PAGE.value, DetailBtnActionType.FIND_EXPERT.value -> {
                // For a FIND_EXPERT target page with a non-empty URL, the URL is written into the
                // shared commonBean before navigation; the write is skipped when inAppWebUrls is
                // null.
                if(!announceObj?.actionUrl.isNullOrEmpty() && NotificationActionType.getPageType(announceObj?.actionPage) == NotificationActionType.FIND_EXPERT) {
                    commonBean.inAppWebUrls?.lifeWebUrl = announceObj?.actionUrl
                }
                // A null result from notificationAction triggers the not-found popup. The popup
                // goes through parentFragmentManager rather than this dialog, which is dismissed
                // right after. A null context returns from goNextStep.
                appActionIntent.notificationAction(context ?: return, announceObj?.actionPage)
                    ?: context?.let {
                        alertPopupBuilder.showOneButtonPopupDialog(
                            it,
                            parentFragmentManager,
                            content = getString(R.string.common_not_found),
                            isCancelable = false
                        )
                    }
            }
        }

    }

    // 進入推播詳細頁面
    private fun openAnnounceDetailPage(announceObj: AnnouncementNotificationInfoObj) {
        NotificationDetailActivity.launch(requireContext(), announceObj)
    }

    /**
     * Nothing is sent when the announcement id is null. The request carries the id and the
     * behavior code, and the result of postEventReport is not used here.
     */
    private fun reportUserBehavior(behavior: Int) {
        announcementInfoObj?.id?.let {
            EventReportRequest().apply {
                id = it
                announcementEvent = behavior
                announcementApiHelper.postEventReport(this)
            }
        }
    }

    /**
     * Also lowers the flag when the view is torn down by any path other than the buttons, such as
     * the host activity being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IS_DIALOG_SHOWING = false
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Showing after state is saved or after the manager is destroyed would commit
            // illegally, so the show is skipped and the flag raised in newInstance is cleared.
            // Exceptions are recorded to Crashlytics rather than crashing.
            if (!manager.isStateSaved && !manager.isDestroyed) {
                super.show(manager, tag)
            } else {
                IS_DIALOG_SHOWING = false
            }
        } catch (e: Exception) {
            CrashlyticsUtil.recordException(e)
        }
    }
}
