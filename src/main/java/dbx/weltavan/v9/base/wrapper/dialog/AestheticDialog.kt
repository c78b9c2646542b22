/*
 * Builds and shows a custom AlertDialog in one of two styles, chosen by the dialogStyle string.
 * The notification style has a title, a message, an optional image and either one action button or
 * a pair of buttons. The progress style has a title, a message and an optional spinner. Callers
 * chain the setters to fill the Builder's fields, then call show(), which inflates the layout,
 * copies those fields into the views, creates alertDialog and shows it. After show() the Builder
 * keeps the message view and action button, so setDynamicMessage and setActionButtonEnable can
 * change the live dialog.
 */
package dbx.weltavan.v9.base.wrapper.dialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import dbx.weltavan.R

/**
 * Has no members of its own; dismiss, showDialog and show each return a new empty instance of it.
 */
class AestheticDialog {
    /**
     * Holds every option as a mutable field with a default set in the constructor. Setters return
     * this for chaining, and except for setDynamicMessage and setActionButtonEnable they only take
     * effect on the next show().
     */
    class Builder {
        private val activity: Activity
        private val dialogStyle: String
        private val dialogBuilder: AlertDialog.Builder
        /**
         * Created only by show() for a recognised style; dismiss and showDialog check
         * isInitialized, so before that they do nothing.
         */
        private lateinit var alertDialog: AlertDialog
        /**
         * Inflated view of the current dialog; applyVerticalTwoButtonLayout reads it, so it can
         * only run after show() has inflated the notification layout.
         */
        private lateinit var layoutView: View
        /**
         * Used only when two-button mode is vertical; in every other notification case the action
         * button gets btn_primary.
         */
        private var twoButtonConfirmButtonBackgroundRes: Int
        private var title: String
        private var message: String
        private var isEnableActionButton: Boolean
        private var btnConfirmText: String
        private var btnCancelText: String
        private var isCanceledOnTouchOutside: Boolean
        private var isCancelable: Boolean
        /**
         * When null, show() hides the image view and shrinks the notification window by gap_15x;
         * when set, Glide loads it into the image view.
         */
        private var imageUrl: String? = null
        private var isCloseImageEnable: Boolean
        private var isProgressBarEnable: Boolean
        private var isTwoButtonMode: Boolean
        /**
         * The default 0 equals LinearLayout.HORIZONTAL; only LinearLayout.VERTICAL changes the
         * button layout.
         */
        private var twoButtonOrientation: Int
        private var onClickListener: OnDialogClickListener
        /**
         * Set by show() to the message view of whichever layout was inflated; null until then.
         */
        private var dynamicTextView: AppCompatTextView? = null
        /**
         * Set by show() for the notification style only, to the button whose enabled state
         * setActionButtonEnable updates.
         */
        private var dynamicButton: AppCompatButton? = null

        constructor(activity: Activity, dialogStyle: String) {
            this.activity = activity
            this.dialogStyle = dialogStyle
            this.dialogBuilder = AlertDialog.Builder(activity)
            this.title = "Title"
            this.message = "Message"
            this.btnConfirmText = "確認"
            this.btnCancelText = activity.getString(R.string.alert_button_cancel)  // Default value
            this.isCanceledOnTouchOutside = true
            this.isCancelable = true
            this.isCloseImageEnable = true
            this.isProgressBarEnable = true
            this.isTwoButtonMode = false
            this.twoButtonOrientation = 0
            this.twoButtonConfirmButtonBackgroundRes = R.drawable.btn_primary
            this.isEnableActionButton = true
            // The default listener dismisses the dialog for both the close click and the action
            // click.
            this.onClickListener = object : OnDialogClickListener {
                override fun onCloseClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }

                override fun onButtonClick(dialog: AestheticDialog.Builder) {
                    dialog.dismiss()
                }
            }
        }

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }


        /**
         * Writes straight to the shown message view and leaves the message field unchanged. Before
         * show() it has no effect, and a later show() still uses the message field.
         */
        fun setDynamicMessage(message: String): Builder {
            dynamicTextView?.text = message
            return this
        }

        fun setConfirmButtonText(btnText: String): Builder {
            this.btnConfirmText = btnText
            return this
        }

        fun setCancellButtonText(btnText: String): Builder {
            this.btnCancelText = btnText
            return this
        }

        fun setOnClickListener(onDialogClickListener: OnDialogClickListener): Builder {
            this.onClickListener = onDialogClickListener
            return this
        }

        fun setCancelable(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean): Builder {
            this.isCanceledOnTouchOutside = isCanceledOnTouchOutside
            return this
        }

        fun setCloseImageEnable(isEnable: Boolean): Builder {
            this.isCloseImageEnable = isEnable;
            return this
        }

        fun setProgressBarEnable(isEnable: Boolean): Builder {
            this.isProgressBarEnable = isEnable;
            return this
        }

        fun setTwoButtonModeEnable(isEnable: Boolean): Builder {
            this.isTwoButtonMode = isEnable;
            return this
        }

        fun setTwoButtonOrientation(orientation: Int = LinearLayout.HORIZONTAL): Builder {
            this.twoButtonOrientation = orientation
            return this
        }

        fun setTwoButtonConfirmButtonBackground(backgroundRes: Int = R.drawable.btn_primary): Builder {
            this.twoButtonConfirmButtonBackgroundRes = backgroundRes
            return this
        }

        /**
         * The flag is kept for the next show(), and if a notification dialog already exists its
         * action button is updated at once.
         */
        fun setActionButtonEnable(enable: Boolean): Builder {
            this.isEnableActionButton = enable
            if (this.dynamicButton != null) {
                dynamicButton!!.isEnabled = enable;
            }
            return this
        }


        /**
         * Dismisses only when the dialog was created, the activity is neither finishing nor
         * destroyed, and the dialog is on screen.
         */
        fun dismiss(): AestheticDialog {
            if (this::alertDialog.isInitialized) {
                if (!isDestroy(activity)) {
                    if (alertDialog.isShowing) {
                        alertDialog.dismiss()
                    }
                }
            }
            return AestheticDialog()
        }

        /**
         * Shows nothing if show() has not yet created alertDialog or the activity is gone.
         */
        fun showDialog(): AestheticDialog {
            if (this::alertDialog.isInitialized) {
                if (!isDestroy(activity)) {
                    alertDialog.show()
                }
            }
            return AestheticDialog()
        }

        /**
         * On every layout pass, if the text spans five or more lines, uniform auto-sizing is
         * turned on so the text can shrink to fit.
         */
        private fun autoReSizeEvent(text: AppCompatTextView) {
            text.viewTreeObserver.addOnGlobalLayoutListener {
                if (text.lineCount >= 5) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        text,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                    )
                }
            }
        }

        /**
         * A null, finishing or destroyed activity counts as destroyed, which blocks dialog
         * creation, showing, dismissal and image loading.
         */
        private fun isDestroy(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        /**
         * Stacks the two buttons: it switches the row to vertical, grows the button frame to
         * gap_12x, and grows the dialog container by extraHeight so the taller frame still fits.
         */
        private fun applyVerticalTwoButtonLayout(
            linearButton: LinearLayout,
            btnClose: AppCompatButton,
            btnConfirm: AppCompatButton,
            extraHeight: Int
        ) {
            val frameButton = layoutView.findViewById<FrameLayout>(R.id.frame_button)
            val dialogContainer = layoutView.findViewById<View>(R.id.dialog_constraintLayout_layout)
            val buttonHeight =
                activity.getResources().getDimensionPixelSize(R.dimen.gap_5x_1)

            linearButton.orientation = LinearLayout.VERTICAL
            linearButton.layoutParams = linearButton.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            frameButton.layoutParams = frameButton.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = activity.getResources().getDimensionPixelSize(R.dimen.gap_12x)
            }

            dialogContainer.layoutParams = dialogContainer.layoutParams.apply {
                // The extra height is added to whatever height the container's layout params
                // already hold.
                height = height + extraHeight
            }

            // Both buttons get the same fixed height and no weight.
            (btnClose.layoutParams as LinearLayout.LayoutParams).apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = buttonHeight
                weight = 0f
                // Only the close button gets a gap_1x bottom margin, which separates it from the
                // next button in the column.
                setMargins(0, 0, 0, activity.getResources().getDimensionPixelSize(R.dimen.gap_1x))
                marginStart = 0
                marginEnd = 0
                btnClose.layoutParams = this
            }
            // minWidth is cleared so the button's default minimum width plays no part in the
            // full-width column.
            btnClose.minWidth = 0

            (btnConfirm.layoutParams as LinearLayout.LayoutParams).apply {
                width = LinearLayout.LayoutParams.MATCH_PARENT
                height = buttonHeight
                weight = 0f
                setMargins(0, 0, 0, 0)
                marginStart = 0
                marginEnd = 0
                btnConfirm.layoutParams = this
            }
            btnConfirm.minWidth = 0
            // Elevation, translation and the state list animator are cleared so the confirm button
            // draws with no shadow or press-raise effect.
            btnConfirm.elevation = 0f
            btnConfirm.translationZ = 0f
            btnConfirm.stateListAnimator = null
        }

        /**
         * Returns at once, with nothing shown, if the activity is gone. For any dialogStyle other
         * than the two handled strings, no layout is inflated and the final showDialog returns
         * without showing.
         */
        fun show(): AestheticDialog {
            if (isDestroy(activity)) return AestheticDialog()

            if (dialogStyle == "NOTIFICATION_THEME") {
                layoutView =
                    activity.getLayoutInflater().inflate(R.layout.dialog_notification, null)
                val imageView = layoutView.findViewById<AppCompatImageView>(R.id.image_main_subject)
                val imageClose = layoutView.findViewById<AppCompatImageView>(R.id.image_close)
                val titleText = layoutView.findViewById<AppCompatTextView>(R.id.dialog_title)
                val messageText = layoutView.findViewById<AppCompatTextView>(R.id.dialog_message)
                val btnAction = layoutView.findViewById<AppCompatButton>(R.id.button_action)
                // Extra height of the vertical button column: the frame height gap_12x minus one
                // button height gap_5x_1. It is used both to grow the container and to enlarge the
                // window.
                val twoButtonHeightGap =
                    activity.getResources().getDimensionPixelSize(R.dimen.gap_12x) - activity.getResources()
                        .getDimensionPixelSize(R.dimen.gap_5x_1)
                val useVerticalTwoButtonLayout =
                    isTwoButtonMode && twoButtonOrientation == LinearLayout.VERTICAL

                // Starts as the single action button, and only vertical two-button mode swaps it
                // for btnConfirm. In horizontal two-button mode the enabled state and background
                // set below therefore go to btnAction.
                var actionButton: AppCompatButton = btnAction
                dynamicTextView = messageText
                // Two-button mode hides the close image and the single action button and shows the
                // row of close and confirm buttons instead.
                if (isTwoButtonMode) {
                    imageClose.visibility = View.GONE
                    btnAction.visibility = View.GONE
                    val buttonLinearLayout =
                        layoutView.findViewById<LinearLayout>(R.id.linear_two_button_view)
                    val btnClose = layoutView.findViewById<AppCompatButton>(R.id.button_close)
                    val btnConfirm = layoutView.findViewById<AppCompatButton>(R.id.button_confirm)
                    buttonLinearLayout.visibility = View.VISIBLE
                    if (useVerticalTwoButtonLayout) {
                        applyVerticalTwoButtonLayout(
                            buttonLinearLayout,
                            btnClose,
                            btnConfirm,
                            twoButtonHeightGap
                        )
                        actionButton = btnConfirm
                    }
                    // Each handler passes the Builder itself, so the listener can call dismiss()
                    // on it.
                    btnClose.setOnClickListener {
                        onClickListener.onCloseClick(this)
                    }
                    btnConfirm.setOnClickListener {
                        onClickListener.onButtonClick(this)
                    }
                    btnClose.setText(btnCancelText)  // Use the custom cancel button text
                    btnConfirm.setText(btnConfirmText)
                }
                titleText.setText(title)
                messageText.setText(message)
                // The single button is filled and wired in every notification case, including
                // two-button mode where it is not visible.
                btnAction.setText(btnConfirmText)
                autoReSizeEvent(messageText)
                imageClose.setOnClickListener {
                    onClickListener.onCloseClick(this)
                }
                btnAction.setOnClickListener {
                    onClickListener.onButtonClick(this)
                }
                // Glide is only asked to load when the activity is still alive.
                if (!isDestroy(activity)) {
                    imageUrl?.let {
                        Glide.with(activity).load(it).into(imageView)
                    }
                }
                dialogBuilder.setView(layoutView)
                alertDialog = dialogBuilder.create()
                alertDialog.setCancelable(isCancelable)
                alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                alertDialog.getWindow()!!.getAttributes().windowAnimations =
                    R.style.DialogAnimation
                // A transparent window background means only the inflated layout's own background
                // is drawn.
                alertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The dialog is shown here, before the close image, image view, action button and
                // window size are adjusted below, so those changes apply to the already visible
                // dialog.
                showDialog()
                if (!isCloseImageEnable) {
                    imageClose.visibility = View.GONE
                }
                // Stays 0 when an image URL is set; otherwise the hidden image's space is removed
                // from the window height.
                var heightGap = 0
                if (imageUrl == null) {
                    imageView.visibility = View.GONE
                    heightGap =
                        activity.getResources().getDimensionPixelSize(R.dimen.gap_15x)
                }
                actionButton.isEnabled = isEnableActionButton
                dynamicButton = actionButton
                // Only vertical two-button mode uses the configurable background; every other case
                // uses btn_primary.
                if (useVerticalTwoButtonLayout) {
                    actionButton.setBackground(
                        activity.getDrawable(twoButtonConfirmButtonBackgroundRes)
                    )
                } else {
                    actionButton.setBackground(activity.getDrawable(R.drawable.btn_primary))
                }
                dynamicButton!!.setTextColor(
                    ContextCompat.getColorStateList(activity, R.color.btn_text_primary)
                )
                // Window height is gap_43x, plus twoButtonHeightGap in vertical two-button mode,
                // minus gap_15x when there is no image. For example, with gap_43x = 430, gap_12x =
                // 120, gap_5x_1 = 50 and gap_15x = 150 pixels, a vertical two-button dialog
                // without an image gets 430 + 70 - 150 = 350.
                val height = (activity.getResources()
                    .getDimensionPixelSize(R.dimen.gap_43x)
                        + (if (useVerticalTwoButtonLayout) twoButtonHeightGap else 0)
                        - heightGap)
                // -2 is WRAP_CONTENT, so the width follows the content while the height is the
                // fixed value computed above.
                alertDialog.getWindow()!!.setLayout(-2, height)
            } else if (dialogStyle == "PROGRESS_THEME") {
                layoutView = activity.getLayoutInflater().inflate(R.layout.dialog_progress, null)
                val progressBar = layoutView.findViewById<ProgressBar>(R.id.dialog_progressBar)
                val titleText = layoutView.findViewById<AppCompatTextView>(R.id.dialog_title)
                val messageText = layoutView.findViewById<AppCompatTextView>(R.id.dialog_message)
                dynamicTextView = messageText
                titleText.setText(title)
                messageText.setText(message)
                autoReSizeEvent(messageText)

                // The spinner stays visible by default and is removed only when
                // setProgressBarEnable(false) was called.
                if (!isProgressBarEnable) {
                    progressBar.visibility = View.GONE
                }

                dialogBuilder.setView(layoutView)
                alertDialog = dialogBuilder.create()
                alertDialog.setCancelable(isCancelable)
                alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                // Unlike the notification style, no animation or window size is set, and the
                // dialog is not shown inside this branch.
                alertDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }

            // For the progress style this is the call that shows the dialog; the returned value is
            // a new empty AestheticDialog.
            return showDialog()
        }
    }
}
