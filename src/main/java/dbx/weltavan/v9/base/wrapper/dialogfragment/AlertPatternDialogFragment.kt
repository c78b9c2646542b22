/*
 * Shows a bottom-sheet alert whose title, message, optional link line, button labels, drag
 * setting, analytics screen name and button arrangement are all read from the fragment arguments.
 * SheetContent turns the message into styled text by converting newlines to HTML breaks and then
 * parsing the HTML, and adds an underlined link line when one is supplied. SheetCta passes the
 * labels and two layout flags to getAlertPatternButtonLayout and draws the button group that
 * matches the result. Each button click dismisses the sheet first and then calls the optional
 * OnActionClickListener, whose methods only log by default. The listener is held only in a field,
 * not in the arguments, so a fragment that the system recreates starts with no listener.
 */
package dbx.weltavan.v9.base.wrapper.dialogfragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import com.weltavan.compose.ui.components.bottomsheet.PairedButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.PrimaryButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.PrimaryPairedSecondaryButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryButtonGroup
import com.weltavan.compose.ui.components.bottomsheet.PrimarySecondaryTertiaryButtonGroup
import dbx.weltavan.v9.analytics.extension.logGAScreenView
import dbx.weltavan.v9.base.compose.extension.toAnnotatedString
import dbx.weltavan.v9.base.compose.theme.gray700
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.primaryBlue
import dbx.weltavan.v9.base.dialog.ComposeBaseBottomSheetDialog
import dbx.weltavan.v9.base.logtool.LogTool

/**
 * 通用提醒 BottomSheet 模板。
 *
 * 以 Compose 方式布局，容器、Header 等由基底類別處理。
 *
 * Bundle Extra Keys：
 *  - TITLE
 *  - ALERT_MESSAGE（支援 HTML 換行 `\n`）
 *  - ALERT_MESSAGE_FORMAT_URL（可點擊 URL）
 *  - CONFIRM / SUB_ACTION / NEGATIVE_ACTION（按鈕文字）
 *  - IS_DRAGGABLE
 *  - GA_SCREEN_NAME（自訂 GA 頁面名稱）
 *  - USE_VERTICAL_THREE_BTN_LAYOUT（三按鈕垂直 / 混和）
 *  - PAIR_BUTTON_GROUP_LAYOUT（雙按鈕水平）
 */
class AlertPatternDialogFragment : ComposeBaseBottomSheetDialog() {

  /**
   * When null, buttons still dismiss the sheet, but the safe calls notify no one.
   */
  internal var callback: OnActionClickListener? = null

  /**
   * Passing null detaches the current listener; the click handlers read this field when clicked,
   * so setting it after the sheet is composed still takes effect.
   */
  fun setOnActionClickListener(callback: OnActionClickListener?) {
    this.callback = callback
  }

  /** Header title 來源 */
  override fun sheetTitle(): String = arguments?.getString(EXTRA_KEY_TITLE).orEmpty()

  /**
   * The base close handling runs first, then the listener hears onCloseClick; this path does not
   * go through dismissAndInvoke.
   */
  override fun onClose() {
    super.onClose()
    callback?.onCloseClick()
  }

  /**
   * A missing arguments bundle or a missing key both give false.
   */
  override fun isDraggable(): Boolean = arguments?.getBoolean(EXTRA_KEY_IS_DRAGGABLE, false) ?: false

  /**
   * CTA 執行包裝：先關閉自身再呼叫 callback。
   */
  private val dismissAndInvoke: (() -> Unit) -> Unit = { action -> dismiss(); action() }

  /**
   * Arguments are read again on each composition; only the parsed message is cached.
   */
  @Composable
  override fun SheetContent() {
    val args = arguments
    val alertMessageHtml = args?.getString(EXTRA_KEY_ALERT_MESSAGE).orEmpty()
    // The link text is shown as-is, not parsed as HTML, and tapping it opens nothing on its own;
    // it only notifies the listener.
    val formatUrl = args?.getString(EXTRA_KEY_ALERT_MESSAGE_FORMAT_URL)

    // 將 HTML + 換行轉成 AnnotatedString
    val htmlText = remember(alertMessageHtml) {
      // Newlines must become breaks before parsing, because HTML parsing folds raw newlines into
      // spaces; for example "A\nB" becomes "A<br />B" and shows on two lines. The remember key
      // makes this parse run again only when the message string changes.
      val html = alertMessageHtml.replace("\n", "<br />")
      HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT).toAnnotatedString()
    }

    Column(
      modifier = Modifier.verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // 主訊息
      Text(
        text = htmlText,
        modifier = Modifier,
        color = gray700,
        style = myTypography.body1
      )
      // 可點擊的 URL（若有提供）
      if (!formatUrl.isNullOrEmpty()) {
        // Together with indication = null below, this gives the link no ripple or press highlight.
        val interactionSource = remember { MutableInteractionSource() }
        // 使用 remember 包裝以避免每次重組都建立新的 lambda
        val onLinkClick: () -> Unit = remember(this@AlertPatternDialogFragment) { { callback?.onMessageLinkUrlClick() } }
        // Drawn only when the link string is non-null and non-empty, 8dp below the message.
        Text(
          text = formatUrl,
          modifier = Modifier
            .padding(top = 8.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onLinkClick),
          color = primaryBlue,
          style = myTypography.body1.copy(textDecoration = TextDecoration.Underline)
        )
      }
    }
  }

  @Composable
  override fun SheetCta() {
    val args = arguments
    val confirm = args?.getString(EXTRA_KEY_CONFIRM).orEmpty()
    val sub = args?.getString(EXTRA_KEY_SUB_ACTION).orEmpty()
    val negative = args?.getString(EXTRA_KEY_NEGATIVE_ACTION).orEmpty()
    // A missing flag defaults to false, which selects the vertical two-button layouts and the
    // mixed three-button layout.
    val useVerticalThree = args?.getBoolean(EXTRA_USE_VERTICAL_THREE_BTN_LAYOUT, false) ?: false
    val pairGroup = args?.getBoolean(EXTRA_PAIR_BUTTON_GROUP_LAYOUT, false) ?: false

    // 依按鈕文字與版型設定決定布局
    val layout = getAlertPatternButtonLayout(confirm, sub, negative, useVerticalThree, pairGroup)

    // Each branch remembers its handlers keyed on this fragment, so the same lambdas are reused
    // across recompositions; each one dismisses first and then looks up the callback at click
    // time.
    when (layout) {
      // No buttons are shown, so the sheet can only be left through its close path.
      AlertPatternButtonLayout.NONE -> { /* 不渲染 */
      }
      // Reached when only the confirm label is non-blank.
      AlertPatternButtonLayout.CONFIRM_ONLY -> {
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        PrimaryButtonGroup(modifier = Modifier, primaryText = confirm, enabled = true, onPrimaryClick = onConfirm)
      }
      AlertPatternButtonLayout.CONFIRM_AND_SUB_VERTICAL -> {
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        val onSub: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onSubActionClick() } } }
        PrimarySecondaryButtonGroup(
          modifier = Modifier,
          primaryText = confirm,
            secondaryText = sub,
          primaryEnabled = true,
          secondaryEnabled = true,
          onPrimaryClick = onConfirm,
          onSecondaryClick = onSub
        )
      }
      // In the horizontal pair the secondary action sits on the left and confirm on the right.
      AlertPatternButtonLayout.CONFIRM_AND_SUB_HORIZONTAL -> {
        val onSub: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onSubActionClick() } } }
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        PairedButtonGroup(
          modifier = Modifier,
          leftText = sub,
          rightPrimaryText = confirm,
          leftEnabled = true,
          rightPrimaryEnabled = true,
          onLeftClick = onSub,
          onRightPrimaryClick = onConfirm
        )
      }
      AlertPatternButtonLayout.CONFIRM_AND_NEGATIVE_VERTICAL -> {
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        val onNegative: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onNegativeActionClick() } } }
        PrimarySecondaryButtonGroup(
          modifier = Modifier,
          primaryText = confirm,
          secondaryText = negative,
          primaryEnabled = true,
          secondaryEnabled = true,
          onPrimaryClick = onConfirm,
          onSecondaryClick = onNegative
        )
      }
      // Same arrangement as the sub pair, with the negative label on the left.
      AlertPatternButtonLayout.CONFIRM_AND_NEGATIVE_HORIZONTAL -> {
        val onNegative: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onNegativeActionClick() } } }
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        PairedButtonGroup(
          modifier = Modifier,
          leftText = negative,
          rightPrimaryText = confirm,
          leftEnabled = true,
          rightPrimaryEnabled = true,
          onLeftClick = onNegative,
          onRightPrimaryClick = onConfirm
        )
      }
      AlertPatternButtonLayout.CONFIRM_AND_SUB_AND_NEGATIVE_VERTICAL -> {
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        val onSub: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onSubActionClick() } } }
        val onNegative: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onNegativeActionClick() } } }
        PrimarySecondaryTertiaryButtonGroup(
          modifier = Modifier,
          primaryText = confirm,
          secondaryText = sub,
          tertiaryText = negative,
          primaryEnabled = true,
          secondaryEnabled = true,
          tertiaryEnabled = true,
          onPrimaryClick = onConfirm,
          onSecondaryClick = onSub,
          onTertiaryClick = onNegative
        )
      }
      // Confirm is the primary button; the sub label goes to the left and the negative label to
      // the right of the paired row.
      AlertPatternButtonLayout.CONFIRM_AND_SUB_AND_NEGATIVE_MIXED -> {
        val onConfirm: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onConfirmClick() } } }
        val onSub: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onSubActionClick() } } }
        val onNegative: () -> Unit = remember(this) { { dismissAndInvoke { callback?.onNegativeActionClick() } } }
        PrimaryPairedSecondaryButtonGroup(
          modifier = Modifier,
          primaryText = confirm,
          leftSecondaryText = sub,
          rightSecondaryText = negative,
          primaryEnabled = true,
          leftEnabled = true,
          rightEnabled = true,
          onPrimaryClick = onConfirm,
          onLeftClick = onSub,
          onRightClick = onNegative
        )
      }
    }
  }

  /**
   * 根據三個文字與兩個布林決策實際使用的版型。
   * 規則：
   *  - `useVerticalThreeBtnLayout` 只影響三按鈕 (confirm+sub+negative) 狀況。
   *  - `pairButtonGroupLayout` 則決定雙按鈕是水平或垂直（confirm+sub / confirm+negative）。
   *  - 無按鈕全空時 -> NONE；僅 confirm 存在 -> CONFIRM_ONLY。
   *  - 其他組合（例如只有 sub/negative 而無 confirm）回傳 NONE，不渲染。
   */
  internal fun getAlertPatternButtonLayout(
    confirmText: String,
    subActionText: String,
    negativeActionText: String,
    useVerticalThreeBtnLayout: Boolean,
    pairButtonGroupLayout: Boolean
  ): AlertPatternButtonLayout {
    // isBlank treats whitespace-only labels as absent, so a label of " " hides its button; the
    // raw, untrimmed label is still what gets displayed.
    val confirmEmpty = confirmText.isBlank()
    val subEmpty = subActionText.isBlank()
    val negativeEmpty = negativeActionText.isBlank()

    // Example: confirm "OK", sub "", negative "Cancel" with pairButtonGroupLayout true gives
    // CONFIRM_AND_NEGATIVE_HORIZONTAL, and useVerticalThreeBtnLayout is ignored. With confirm
    // blank and sub "Later", no earlier branch matches, so the result is NONE and no buttons
    // appear at all.
    val result = when {
      confirmEmpty && subEmpty && negativeEmpty -> AlertPatternButtonLayout.NONE
      !confirmEmpty && subEmpty && negativeEmpty -> AlertPatternButtonLayout.CONFIRM_ONLY
      !confirmEmpty && !subEmpty && negativeEmpty ->
        if (pairButtonGroupLayout) AlertPatternButtonLayout.CONFIRM_AND_SUB_HORIZONTAL else AlertPatternButtonLayout.CONFIRM_AND_SUB_VERTICAL
      !confirmEmpty && subEmpty && !negativeEmpty ->
        if (pairButtonGroupLayout) AlertPatternButtonLayout.CONFIRM_AND_NEGATIVE_HORIZONTAL else AlertPatternButtonLayout.CONFIRM_AND_NEGATIVE_VERTICAL
      !confirmEmpty && !subEmpty && !negativeEmpty ->
        if (useVerticalThreeBtnLayout) AlertPatternButtonLayout.CONFIRM_AND_SUB_AND_NEGATIVE_VERTICAL else AlertPatternButtonLayout.CONFIRM_AND_SUB_AND_NEGATIVE_MIXED
      else -> AlertPatternButtonLayout.NONE // confirm 為空但其他存在
    }
    return result
  }

  /**
   * Runs on every resume, so coming back to the sheet logs the screen view again; nothing is
   * logged when the name is null or empty.
   */
  override fun onResume() {
    super.onResume()
    val name = arguments?.getString(EXTRA_KEY_GA_SCREEN_NAME)
    if (!name.isNullOrEmpty()) {
      logGAScreenView(name, javaClass.simpleName)
    }
  }

  /** 對外事件監聽介面 */
  interface OnActionClickListener {
    /**
     * Every method has a default body that only writes a debug log under TAG, so an implementer
     * overrides just the events it handles.
     */
    fun onConfirmClick() {
      LogTool.d(TAG, "onConfirmClick invoked")
    }

    fun onSubActionClick() {
      LogTool.d(TAG, "onSubActionClick invoked")
    }

    fun onNegativeActionClick() {
      LogTool.d(TAG, "onNegativeActionClick invoked")
    }

    fun onCloseClick() {
      LogTool.d(TAG, "onCloseClick invoked")
    }

    /**
     * Only the event is reported; the link text is not passed in, so the listener must already
     * know what to open.
     */
    fun onMessageLinkUrlClick() {
      LogTool.d(TAG, "onMessageLinkUrlClick invoked")
    }
  }

  companion object {
    /**
     * Used as the log tag by the listener's default methods.
     */
    const val TAG = "AlertPatternDialogFragment"

    /**
     * Argument bundle keys, each equal to its own name; callers put them in the arguments before
     * the sheet is shown, and a missing key reads as empty text or false.
     */
    const val EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE"
    const val EXTRA_KEY_ALERT_MESSAGE = "EXTRA_KEY_ALERT_MESSAGE" // 支援 HTML + 換行 \n
    const val EXTRA_KEY_ALERT_MESSAGE_FORMAT_URL = "EXTRA_KEY_ALERT_MESSAGE_FORMAT_URL"
    const val EXTRA_KEY_CONFIRM = "EXTRA_KEY_CONFIRM"
    const val EXTRA_KEY_SUB_ACTION = "EXTRA_KEY_SUB_ACTION"
    const val EXTRA_KEY_NEGATIVE_ACTION = "EXTRA_KEY_NEGATIVE_ACTION"
    const val EXTRA_KEY_IS_DRAGGABLE = "EXTRA_KEY_IS_DRAGGABLE"
    const val EXTRA_KEY_GA_SCREEN_NAME = "EXTRA_KEY_GA_SCREEN_NAME"
    /**
     * Used only when all three labels are non-blank: true stacks them vertically, false uses the
     * mixed group.
     */
    const val EXTRA_USE_VERTICAL_THREE_BTN_LAYOUT = "EXTRA_USE_VERTICAL_THREE_BTN_LAYOUT"
    /**
     * Used only for exactly two buttons, confirm plus sub or confirm plus negative: true places
     * them side by side, false stacks them.
     */
    const val EXTRA_PAIR_BUTTON_GROUP_LAYOUT = "EXTRA_PAIR_BUTTON_GROUP_LAYOUT"

  }
}
