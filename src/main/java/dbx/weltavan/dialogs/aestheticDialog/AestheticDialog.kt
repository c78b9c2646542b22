/*
 * Builds and shows an AlertDialog in one of three layouts, picked by the style string passed to
 * Builder. The setters only store values in fields. show() then inflates the layout for that
 * style, copies the stored values onto its views, wires the buttons to the OnDialogClickListener,
 * creates alertDialog and shows it. setDynamicMessage and setActionButtonEnable change views kept
 * from show(), so they only affect a dialog that has already been built. dismiss() and
 * showDialog() do nothing unless alertDialog exists and the activity is neither finishing nor
 * destroyed.
 */
package dbx.weltavan.dialogs.aestheticDialog

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.bumptech.glide.Glide

import dbx.weltavan.R
import dbx.weltavan.dialogs.aestheticDialog.DialogStyle.Companion.ADD_CREDIT_CARD
import dbx.weltavan.dialogs.aestheticDialog.DialogStyle.Companion.NOTIFICATION
import dbx.weltavan.dialogs.aestheticDialog.DialogStyle.Companion.PROGRESS

/**
 * Has no state of its own; every Builder method that returns it hands back a new, empty instance.
 */
class AestheticDialog {

    /**
     * dialogStyle should be one of the DialogStyle constants. Any other string makes show() build
     * nothing, so showDialog() finds alertDialog uninitialized and shows nothing.
     */
    class Builder(activity: Activity, dialogStyle: String) {
        private val activity: Activity
        private val dialogStyle: String
        /**
         * Assigned only inside show(), for whichever style matched.
         */
        private lateinit var layoutView: View
        /**
         * Message view kept after show() for the PROGRESS and NOTIFICATION styles. It stays null
         * before show() and for ADD_CREDIT_CARD.
         */
        private var dynamicTextView: AppCompatTextView? = null

        /**
         * Only the NOTIFICATION branch sets this.
         */
        private var dynamicButton: AppCompatButton? = null
        private val dialogBuilder: AlertDialog.Builder
        /**
         * Created by show(); dismiss() and showDialog() check isInitialized before touching it.
         */
        private lateinit var alertDialog: AlertDialog
        private var title: String? = "Title"
        private var message: String? = "Message"
        private var btnConfirmText: String = "確認"
        /**
         * Uses the constructor parameter activity, because this initializer runs before the init
         * block assigns the property.
         */
        private var btnCancelText: String = activity.getString(R.string.alert_button_cancel)
        private var imageUrl: String? = null
        private var isCanceledOnTouchOutside = true
        private var isCancelable = true
        /**
         * Read only by the NOTIFICATION style, like isTwoButtonMode, imageUrl and
         * isEnableActionButton.
         */
        private var isCloseImageEnable = true
        /**
         * Read only by the PROGRESS style.
         */
        private var isProgressBarEnable = true
        private var isTwoButtonMode = false
        private var isEnableActionButton = true
        /**
         * By default, both callbacks just close the dialog.
         */
        private var onClickListener: OnDialogClickListener = object : OnDialogClickListener {
            override fun onButtonClick(dialog: Builder) {
                dialog.dismiss()
            }

            override fun onCloseClick(dialog: Builder) {
                dialog.dismiss()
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
         * Changes the text right away if show() has already kept the message view; otherwise the
         * call has no effect.
         */
        fun setDynamicMessage(message: String): Builder {
            dynamicTextView?.text = message
            return this
        }

        fun setConfirmButtonText(btnText: String): Builder {
            btnConfirmText = btnText
            return this
        }

        /**
         * Read only in NOTIFICATION two-button mode.
         */
        fun setCancellButtonText(btnText: String): Builder {
            btnCancelText = btnText
            return this
        }

        fun setOnClickListener(onDialogClickListener: OnDialogClickListener): Builder {
            onClickListener = onDialogClickListener
            return this
        }

        /**
         * In NOTIFICATION, a null URL hides the image and also shortens the window.
         */
        fun setImage(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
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
            this.isCloseImageEnable = isEnable
            return this
        }

        fun setProgressBarEnable(isEnable: Boolean): Builder {
            this.isProgressBarEnable = isEnable
            return this
        }

        fun setTwoButtonModeEnable(isEnable: Boolean): Builder {
            this.isTwoButtonMode = isEnable
            return this
        }

        /**
         * Stores the flag for a later show(), and also applies it at once to a NOTIFICATION button
         * that already exists.
         */
        fun setActionButtonEnable(enable: Boolean): Builder {
            this.isEnableActionButton = enable
            dynamicButton?.isEnabled = enable
            return this
        }

        fun dismiss(): AestheticDialog {
            if (::alertDialog.isInitialized && !isDestroy(activity) && alertDialog.isShowing) {
                alertDialog.dismiss()
            }
            return AestheticDialog()
        }

        /**
         * show() calls this at its end. It can also be called again to redisplay the same dialog
         * after dismiss().
         */
        fun showDialog(): AestheticDialog {
            if (::alertDialog.isInitialized && !isDestroy(activity)) {
                alertDialog.show()
            }
            return AestheticDialog()
        }

        /**
         * The listener is never removed, so it runs on every layout pass. Once the text wraps to 5
         * or more lines (for example 6), uniform auto-sizing is switched on so the text shrinks to
         * fit.
         */
        private fun autoReSizeEvent(text: AppCompatTextView) {

            val vto: ViewTreeObserver = text.viewTreeObserver
            vto.addOnGlobalLayoutListener {
                if (text.lineCount >= 5) {
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(
                        text,
                        TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
                    )
                }
            }

        }

        private fun isDestroy(activity: Activity?): Boolean {
            return activity == null || activity.isFinishing || activity.isDestroyed
        }

        /**
         * Each call inflates a fresh layout and replaces alertDialog, built by the same
         * dialogBuilder.
         */
        fun show(): AestheticDialog {
            if (isDestroy(activity)) {
                return AestheticDialog()
            }

            when (dialogStyle) {
                PROGRESS -> {
                    layoutView = activity.layoutInflater.inflate(R.layout.dialog_progress, null)
                    val dialogProgressBar = layoutView.findViewById<ProgressBar>(R.id.dialog_progressBar)
                    val dialogTitle = layoutView.findViewById<AppCompatTextView>(R.id.dialog_title)
                    dynamicTextView = layoutView.findViewById(R.id.dialog_message)
                    dialogTitle.text = title
                    // The !! relies on the inflated layout containing dialog_message.
                    dynamicTextView!!.text = message
                    autoReSizeEvent(dynamicTextView!!)
                    if (!isProgressBarEnable) {
                        dialogProgressBar.visibility = View.GONE
                    }
                    dialogBuilder.setView(layoutView)

                    alertDialog = dialogBuilder.create()
                    alertDialog.setCancelable(isCancelable)
                    alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                    // A transparent window background lets the layout's own background show
                    // without the default dialog frame.
                    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                NOTIFICATION -> {
                    layoutView = activity.layoutInflater.inflate(R.layout.dialog_notification, null)
                    val customImageView =
                        layoutView.findViewById<AppCompatImageView>(R.id.image_main_subject)
                    val customImageClose =
                        layoutView.findViewById<AppCompatImageView>(R.id.image_close)
                    val dialogTitle = layoutView.findViewById<AppCompatTextView>(R.id.dialog_title)
                    dynamicTextView = layoutView.findViewById(R.id.dialog_message)
                    val dynamicActionButton = layoutView.findViewById<AppCompatButton>(R.id.button_action)
                    // Two-button mode hides the close image and the single action button, and
                    // shows the cancel/confirm pair instead.
                    if (isTwoButtonMode) {
                        customImageClose.visibility = View.GONE
                        dynamicActionButton.visibility = View.GONE
                        val buttonGroup = layoutView.findViewById<LinearLayout>(R.id.linear_two_button_view)
                        val buttonClose = layoutView.findViewById<AppCompatButton>(R.id.button_close)
                        val buttonConfirm = layoutView.findViewById<AppCompatButton>(R.id.button_confirm)
                        buttonGroup.visibility = View.VISIBLE

                        buttonClose.setOnClickListener {
                            onClickListener.onCloseClick(this)
                        }
                        buttonConfirm.setOnClickListener {
                            onClickListener.onButtonClick(this)
                        }
                        buttonClose.text = btnCancelText
                        buttonConfirm.text = btnConfirmText
                    }

                    dialogTitle.text = title
                    dynamicTextView!!.text = message
                    dynamicActionButton.text = btnConfirmText
                    autoReSizeEvent(dynamicTextView!!)
                    customImageClose.setOnClickListener {
                        onClickListener.onCloseClick(this)
                    }
                    dynamicActionButton.setOnClickListener {
                        onClickListener.onButtonClick(this)
                    }


                    // Checks again before Glide loads the image into the view.
                    if (!isDestroy(activity)) {
                        if (imageUrl != null) {
                            Glide.with(activity).load(imageUrl).into(customImageView)
                        }
                    }

                    dialogBuilder.setView(layoutView)
                    alertDialog = dialogBuilder.create()
                    alertDialog.setCancelable(isCancelable)
                    alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                    alertDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                    alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    showDialog()

                    if (!isCloseImageEnable) {
                        customImageClose.visibility = View.GONE
                    }

                    // Stays 0 when there is an image. Without one, the window loses gap_15x of
                    // height; for example, with gap_43x = 430px and gap_15x = 150px, the height is
                    // 280px.
                    var mainButtonHeight = 0
                    if (imageUrl == null) {
                        customImageView.visibility = View.GONE
                        mainButtonHeight = activity.resources.getDimensionPixelSize(R.dimen.gap_15x)
                    }

                    dynamicActionButton.isEnabled = isEnableActionButton

                    // Kept so that setActionButtonEnable can toggle it after show().
                    dynamicButton = dynamicActionButton
                    //設定button的圖片
                    dynamicButton?.background = activity.getDrawable(R.drawable.btn_primary)

                    dynamicButton?.setTextColor(
                        ContextCompat.getColorStateList(
                            activity,
                            R.color.btn_text_primary
                        )
                    )

                    val dialogActualSize =
                        activity.resources.getDimensionPixelSize(R.dimen.gap_43x) - mainButtonHeight
                    // The width wraps the content, while the height is fixed at the value computed
                    // above.
                    alertDialog.window!!.setLayout(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        dialogActualSize
                    )
                }
                // This style ignores the image, close-image, progress and two-button settings and
                // the custom button texts; its buttons keep the text set in the layout.
                ADD_CREDIT_CARD -> {
                    layoutView = activity.layoutInflater.inflate(R.layout.dialog_add_credit_card, null)
                    val dialogTitle = layoutView.findViewById<TextView>(R.id.credit_card_message_title)
                    val dialogMessage = layoutView.findViewById<TextView>(R.id.credit_card_message)
                    val butOK = layoutView.findViewById<Button>(R.id.credit_ok)
                    val butCancel = layoutView.findViewById<Button>(R.id.credit_cancel)

                    // Caps the message at 5 lines and sets a fixed pixel size from text_16,
                    // instead of using autoReSizeEvent.
                    dialogMessage.maxLines = 5
                    dialogMessage.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        activity.resources.getDimension(R.dimen.text_16)
                    )
                    dialogTitle.text = title
                    dialogMessage.text = message
                    butCancel.setOnClickListener {
                        onClickListener.onCloseClick(this)
                    }
                    butOK.setOnClickListener {
                        onClickListener.onButtonClick(this)
                    }

                    dialogBuilder.setView(layoutView)

                    alertDialog = dialogBuilder.create()
                    alertDialog.setCancelable(isCancelable)
                    alertDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
                    // No transparent background is set here, so the window keeps the dialog's
                    // default background.
                    alertDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                }
            }
            return showDialog()
        }

        /**
         * Runs after the property initializers above it, so nothing listed before this block can
         * read this.activity.
         */
        init {
            this.activity = activity
            this.dialogStyle = dialogStyle
            dialogBuilder = AlertDialog.Builder(activity)
        }
    }
}
