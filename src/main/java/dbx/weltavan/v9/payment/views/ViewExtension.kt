/*
 * Extension helpers that animate views (height expand/collapse, alpha fades, progress), style
 * backgrounds and shadows, set margins, padding and floating hints on text inputs, and schedule
 * work after layout or on a lifecycle coroutine. The functions share no state, and each one acts
 * on the view passed to it. Listeners set here replace any listener of the same kind that was set
 * before. Several helpers cast layoutParams to MarginLayoutParams, or need a parent or a lifecycle
 * owner, so they depend on the view being attached in a suitable container.
 */
package dbx.weltavan.v9.payment.views

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dbx.weltavan.R
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.setRealEllipsizedText
import dbx.weltavan.v9.base.widget.ShadowOutlineProvider
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Used by setProgressAnimate for every progress change.
 */
const val PROGRESS_BAR_ANIMATION_DURATION_MS = 300L

/**
 * Grows v from 1px to its natural height. The cast to View requires v to already have a parent
 * View, and the parent's width fixes the measured width.
 */
fun View.expand(
    v: View = this,
    defaultDuration: Long = -1,
    completeCallback: (() -> Unit)? = null
) {
    val parentView = v.parent as View
    val matchParentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(parentView.width, View.MeasureSpec.EXACTLY)
    val wrapContentMeasureSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    // Width is EXACTLY the parent's width and height is UNSPECIFIED, so measuredHeight is the full
    // unclipped content height.
    v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
    val targetHeight = v.measuredHeight
    v.layoutParams.height = 1
    v.visibility = View.VISIBLE

    val heightAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the last frame the height switches to WRAP_CONTENT, so later content changes can
            // still resize the view.
            v.layoutParams.height =
                if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()

            v.requestLayout()
        }

        // Returning true tells the framework that this animation changes layout bounds.
        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    heightAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            completeCallback?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    })

    // Expansion speed of 1dp/ms
    heightAnimation.duration =
        if (defaultDuration == -1L) ((targetHeight / v.context.resources.displayMetrics.density).toLong()) else defaultDuration

    v.startAnimation(heightAnimation)
}

fun View.collapse(
    v: View = this,
    defaultDuration: Long = -1,
    completeCallback: (() -> Unit)? = null
) {
    // Starts from the last measured height. Unlike expand, nothing is re-measured here.
    val initialHeight = v.measuredHeight

    val heightAnimation: Animation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // At the end the view becomes GONE, but layoutParams.height keeps its last
            // intermediate value. A later expand sets the height again.
            if (interpolatedTime == 1f) {
                v.visibility = View.GONE
            } else {
                // For example, with an initial height of 200px at interpolatedTime 0.5, the height
                // is 200 - 100 = 100px. A default duration at density 2 is 200 / 2 = 100ms.
                v.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                v.requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean {
            return true
        }
    }

    heightAnimation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            completeCallback?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }

    })

    // Collapse speed of 1dp/ms
    heightAnimation.duration =
        if (defaultDuration == -1L) ((initialHeight / v.context.resources.displayMetrics.density).toLong()) else defaultDuration
    v.startAnimation(heightAnimation)
}

/**
 * Animates the parameter v, not the receiver.
 */
fun View.crossShowToFade(
    v: View,
    duration: Long = 500,
    completeCallback: (() -> Unit)? = null
) {
    v.animate()
        .alpha(0f)
        .setDuration(duration)
        .setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                // ViewPropertyAnimator keeps its listener for later animate() calls on the same
                // view, so the listener is cleared before hiding.
                v.animate().setListener(null)
                v.visibility = View.GONE
                completeCallback?.invoke()
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        .start()
}

/**
 * Changes only alpha and never visibility. withEndAction runs only when the animation ends
 * normally, not when it is cancelled.
 */
fun View.fadeIn(
    view: View = this,
    targetAlpha: Float = 1f,
    duration: Long = 1000,
    endAction: (() -> Unit)? = null,
) {
    view.animate()
        .alpha(targetAlpha)
        .setDuration(duration)
        .withEndAction {
            endAction?.invoke()
        }
        .start()
}

fun View.fadeOut(
    view: View = this,
    targetAlpha: Float = 0f,
    duration: Long = 1000,
    endAction: (() -> Unit)? = null,
) {
    view.animate()
        .alpha(targetAlpha)
        .setDuration(duration)
        .withEndAction {
            endAction?.invoke()
        }
        .start()
}

fun View.crossFadeToShow(
    v: View = this,
    duration: Long = 500,
    completeCallback: (() -> Unit)? = null
) {
    v.animate()
        .alpha(1f)
        .setDuration(duration)
        .setListener(object : Animator.AnimatorListener {
            // Visibility and the callback are applied as the fade starts, so completeCallback runs
            // before the view is fully opaque.
            override fun onAnimationStart(animator: Animator) {
                v.animate().setListener(null)
                v.visibility = View.VISIBLE
                completeCallback?.invoke()
            }

            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
        .start()
}

/**
 *   Handle press back button
 * **/
fun View.handleBackPressed(setFinishResult: () -> Unit) {
    // The view must hold focus to receive key events through its OnKeyListener.
    isFocusableInTouchMode = true
    requestFocus()
    setOnKeyListener(object : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                // Only the release of back is consumed. The press returns false and goes on to
                // other handlers.
                if (event.action == MotionEvent.ACTION_UP) {
                    setFinishResult.invoke()
                    return true
                }
            }
            return false
        }
    })
}

fun View.setTwoTextViewVisiable(
    isStringEmpty: Boolean,
    titleTextView: TextView, contentTextView: TextView
) {
    // INVISIBLE keeps both views' space in the layout, so the surrounding layout does not shift.
    contentTextView.visibility = if (isStringEmpty) View.INVISIBLE
    else View.VISIBLE
    titleTextView.visibility = if (isStringEmpty) View.INVISIBLE
    else View.VISIBLE
}

fun View.setCheckedAndEnableBackground(
    isChecked: Boolean,
    isEnable: Boolean,
    disableDrawableId: Int,
    checkedDrawableId: Int,
    unCheckedDrawableId: Int
) {
    // Disabled overrides checked. For example, enabled=false with checked=true still loads
    // disableDrawableId.
    background = ContextCompat.getDrawable(
        context,
        if (isEnable) (if (isChecked) checkedDrawableId else unCheckedDrawableId)
        else disableDrawableId
    )
}

fun View.setButtonShadowStyle() {
    // clipToOutline is false, so the child content is not clipped to the shadow outline.
    outlineProvider = ShadowOutlineProvider(scaleX = 1.05f, yShift = ScreenUtil().dp2px(4f), alpha = 0.6f)
    clipToOutline = false
}

fun View.setFavoriteAddrShadowStyle() {
    outlineProvider =
        ShadowOutlineProvider(scaleX = 0.95f, scaleY = 0.95f, yShift = ScreenUtil().dp2px(1f), alpha = 0.6f)
    clipToOutline = false
}

fun View.setCallCarButtonShadowStyle() {
    outlineProvider =
        ShadowOutlineProvider(scaleX = 0.99f, scaleY = 0.8f, alpha = 0.3f)
    clipToOutline = false
}

fun View.generateBackgroundWithShadow(
    @ColorRes backgroundColor: Int,
    @DimenRes cornerRadius: Int,
    @ColorRes shadowColor: Int,
    @DimenRes elevation: Int,
    shadowGravity: Int
) {
    // Dimensions are resolved to pixels, and elevation is truncated to Int before the padding and
    // offset arithmetic.
    val mCornerRadius = context.resources.getDimension(cornerRadius)
    val mElevation = context.resources.getDimension(elevation).toInt()
    val mShadowColor = ContextCompat.getColor(context, shadowColor)
    val mBackgroundColor = ContextCompat.getColor(context, backgroundColor)
    val cornerRadii = floatArrayOf(
        mCornerRadius, mCornerRadius,
        mCornerRadius, mCornerRadius,
        mCornerRadius, mCornerRadius,
        mCornerRadius, mCornerRadius
    )

    val backgroundPaint = Paint()
    backgroundPaint.style = Paint.Style.FILL
    backgroundPaint.setShadowLayer(mCornerRadius, 0f, 0f, 0)

    val shapeDrawablePadding =
        Rect()
    shapeDrawablePadding.left = mElevation
    shapeDrawablePadding.right = mElevation
    var dy: Int
    // dy is the vertical shadow offset, and the extra padding goes on the side the shadow falls
    // toward. For example, elevation 12px with BOTTOM gives dy 4, top 12 and bottom 24.
    when (shadowGravity) {
        Gravity.CENTER -> {
            dy = 0
            shapeDrawablePadding.top = mElevation
            shapeDrawablePadding.bottom = mElevation
        }
        Gravity.TOP -> {
            // Integer division rounds toward zero, so an elevation of 10 gives an offset of -3.
            dy = -mElevation / 3
            shapeDrawablePadding.top = mElevation * 2
            shapeDrawablePadding.bottom = mElevation
        }
        Gravity.BOTTOM -> {
            dy = mElevation / 3
            shapeDrawablePadding.top = mElevation
            shapeDrawablePadding.bottom = mElevation * 2
        }
        else -> {
            // Any other gravity is drawn like BOTTOM
            dy = mElevation / 3
            shapeDrawablePadding.top = mElevation
            shapeDrawablePadding.bottom = mElevation * 2
        }
    }
    val shapeDrawable = ShapeDrawable()
    shapeDrawable.setPadding(shapeDrawablePadding)
    shapeDrawable.paint.color = mBackgroundColor
    // The shadow blur radius is a third of the corner radius, drawn in the shadow color and
    // shifted by dy.
    shapeDrawable.paint.setShadowLayer(mCornerRadius / 3, 0f, dy.toFloat(), mShadowColor)
    // A software layer is used so that the paint's shadow layer is drawn around the shape.
    setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)
    shapeDrawable.shape = RoundRectShape(cornerRadii, null, null)

    val drawable = LayerDrawable(arrayOf<Drawable>(shapeDrawable))
    // The inset is elevation horizontally and twice elevation vertically for every gravity, which
    // leaves room for the shadow outside the shape.
    drawable.setLayerInset(
        0,
        mElevation,
        mElevation * 2,
        mElevation,
        mElevation * 2
    )
    background = drawable
}

fun View.setMarginTop(marginTop: Int) {
    // Throws if the layout params are not MarginLayoutParams. The start, end and bottom margins
    // are reset to 0.
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, marginTop, 0, 0)
    // Assigning layoutParams again makes the view request a new layout.
    layoutParams = params
}

fun View.setMargins(marginTop: Int = 0, marginStart: Int = 0, marginEnd: Int = 0, marginBottom: Int = 0) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // Named arguments are mapped into the left, top, right, bottom order, and any margin left out
    // becomes 0, overwriting the existing value.
    params.setMargins(marginStart, marginTop, marginEnd, marginBottom)
    layoutParams = params
}

fun TextInputEditText.setFocusHintModifyText(
    context: Context,
    layout: TextInputLayout,
    hintText: String,
    topHintText: String,
    smallHintText: String,
    editText: BaseTextInputEditText,
    isShowEllipsis: Boolean = true,
    isInitShowEllipsis: Boolean = true
) {
    // While unfocused and empty, the floating label shows hintText, and the inner hint text is
    // transparent so it stays invisible.
    layout.hint = hintText
    editText.hint = smallHintText
    editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.transparent))
    val clearButton = layout.findViewById<View>(R.id.text_input_end_icon)
    // The initial display runs on the view's lifecycle scope after the current frame. Without a
    // lifecycle owner it is skipped.
    editText.delayOnLifecycle {
        if (isInitShowEllipsis) setRealEllipsizedText(context, editText, isShowEllipsis)
    }
    // Focused gives topHintText with a gray inner hint. Unfocused and empty gives hintText with a
    // transparent inner hint. Unfocused with text gives topHintText.
    setOnFocusChangeListener { _, hasFocus ->
        when {
            hasFocus -> {
                layout.hint = topHintText
                editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.gray_600))
            }
            text.isNullOrEmpty() -> {
                layout.hint = hintText
                editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.transparent))
            }
            else -> {
                layout.hint = topHintText
                editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.gray_600))
            }
        }
        // Leaving focus shows the display form of the text, and gaining focus puts back
        // editText.originTxt for editing.
        if (!hasFocus) setRealEllipsizedText(context, editText, isShowEllipsis)
        else editText.setText(editText.originTxt)
        // The clear button's listener is replaced on each focus change and captures that event's
        // hasFocus value.
        clearButton?.setOnClickListener {
            setText(null)
            when {
                hasFocus -> {
                    layout.hint = topHintText
                    editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.gray_600))
                }
                text.isNullOrEmpty() -> {
                    layout.hint = hintText
                    editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.transparent))
                }
                else -> {
                    layout.hint = topHintText
                    editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.gray_600))
                }
            }
        }
    }
}

fun TextInputEditText.setDefaultFocusHintText(
    layout: TextInputLayout,
    hintText: String,
    editText: BaseTextInputEditText
) {
    layout.hint = hintText
    editText.setHintTextColor(ContextCompat.getColor(editText.context, R.color.transparent))
}

fun TextInputEditText.setFocusHintText(
    layout: TextInputLayout,
    hintText: String,
    smallHintText: String,
    isFocusCallBack: ((isFocus: Boolean) -> Unit)? = null
) {
    // For example, unfocused with text still shows smallHintText, so the label does not drop back
    // over the typed text.
    setOnFocusChangeListener { _, hasFocus ->
        layout.hint = if (hasFocus) smallHintText else {
            (if (text?.isNotEmpty() == true) smallHintText else hintText)
        }
        isFocusCallBack?.invoke(hasFocus)
    }
}

fun TextInputEditText.setHintText(
    layout: TextInputLayout,
    hintText: String,
    focusHintText: String,
    placeHolderText: String? = null
) {
    val clearButton = layout.findViewById<View>(R.id.text_input_end_icon)
    layout.hint = hintText
    layout.placeholderText = placeHolderText
    // Updates the label on every edit, so typing or clearing while unfocused moves it between the
    // two hints.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            layout.hint = if (isFocused) focusHintText else {
                (if (s?.isNotEmpty() == true) focusHintText else hintText)
            }
        }
    })
    setOnFocusChangeListener { view, hasFocus ->
        clearButton?.alpha = if (hasFocus) 1f else 0f
        if (hasFocus && clearButton?.visibility == View.GONE && text?.isNotEmpty() == true) {
            clearButton.visibility = View.VISIBLE
        }
        layout.hint = if (hasFocus) focusHintText else {
            (if (text?.isNotEmpty() == true) focusHintText else hintText)
        }
        clearButton?.setOnClickListener {
            setText(null)
            layout.hint = if (hasFocus) focusHintText else {
                hintText
            }
        }
    }
}

fun View.setMapBtnPadding() {
    // Root insets are null before the view is attached, and then only the 8dp offset applies. For
    // example, a 24px inset at density 2 gives a top margin of 24 + 16 = 40px, and the other
    // margins are set to 0.
    val inset = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.statusBars())
    val padding = inset?.top ?: 0
    setMargins(padding + ScreenUtil().dp2px(8f))
}

fun TextView.setTextUnderLine() {
    // Assigning flags replaces all existing paint flags with the underline flag, so anti-aliasing
    // is turned back on afterward.
    paint?.let {
        it.flags = Paint.UNDERLINE_TEXT_FLAG
    }

    paint?.let {
        it.isAntiAlias = true
    }
}

fun ProgressBar.setProgressAnimate(progressTo: Int) {
    // Animates the "progress" property by name, from the current progress to progressTo, over
    // 300ms and speeding up.
    val animation = ObjectAnimator.ofInt(this, "progress", this.progress, progressTo)
    animation.duration = PROGRESS_BAR_ANIMATION_DURATION_MS
    animation.interpolator = AccelerateInterpolator()
    animation.start()
}

fun View.setStatusBarPadding(activity: Activity?) {
    val screenUtil = ScreenUtil()
    // Returns without changes when activity is null. Otherwise the left, right and bottom padding
    // are set to 0.
    setPadding(
        0, screenUtil.getStatusBarHeight(activity?.window ?: return), 0, 0
    )
}

fun View.setStatusBarMarginTop(activity: Activity?) {
    val screenUtil = ScreenUtil()
    setMargins(
        marginTop = screenUtil.getStatusBarHeight(activity?.window ?: return)
    )
}

fun View.setNavigationBarPadding() {
    // The listener runs on each insets dispatch, so the bottom padding follows the navigation bar.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val bottomInset = insets.bottom
        // Apply the bottom system bar inset as padding to the view.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
        // Consume the insets so they aren't passed down to descendant views.
        WindowInsetsCompat.CONSUMED
    }
}

fun View.clickWithDebounce(debounceTime: Long = 600L, action: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View) {
            // Clicks within debounceTime of the last accepted one are dropped. With 600ms, clicks
            // at 10000 and 10400 run once, and a click at 10700 runs again.
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()
            // The timestamp is taken after action returns, so the window counts from the end of
            // the action.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun TextView.typeWrite(lifecycleOwner: LifecycleOwner, text: String, intervalMs: Long) {
    this.text = ""
    // The text gains one character every intervalMs. For "abc" at 50ms it shows "a", "ab" and
    // "abc" at 50, 100 and 150ms. The job is cancelled when the owner's lifecycle is destroyed.
    lifecycleOwner.lifecycleScope.launch {
        text.forEachIndexed { index, _ ->
            delay(intervalMs)
            this@typeWrite.text = text.take(index + 1)
        }
    }
}

fun View.delayOnLifecycle(duration: Long = 0L, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: () -> Unit) {
    // Does nothing when no lifecycle owner is found in the view tree. Otherwise block runs after
    // the delay, on the Main dispatcher by default.
    findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
        delay(duration)
        block()
    }
}

fun View.backToMainThreadOnLifecycle(block: () -> Unit) {
    // With zero delay and the Main dispatcher, block is posted to the main thread within the
    // view's lifecycle.
    delayOnLifecycle(block = block)
}

fun View.afterLayout(what: () -> Unit) {
    // A view that is already laid out runs what immediately, with no wait for another layout pass.
    if(isLaidOut){
        what.invoke()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed before what runs, so what runs only once.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                what.invoke()
            }
        })
    }
}

fun NestedScrollView.onScrollStateChanged(
    startDelay: Long = 100L,
    stopDelay: Long = 400L,
    listener: (State: Boolean) -> Unit,
) {
    // Each MOVE or SCROLL event posts its own delayed true, and each UP or CANCEL posts a delayed
    // false. Earlier posts are not removed.
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_SCROLL -> {
                handler.postDelayed({
                    listener.invoke(true)
                }, startDelay)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                handler.postDelayed({
                    listener.invoke(false)
                }, stopDelay)
            }
        }
        v.performClick()

        // Returning false lets NestedScrollView go on handling the touch and scrolling.
        false
    }
}

fun TextView.beyondEllipses(showMax: Int, str: String) {
    // Keeps the first showMax characters and adds "...". For example, showMax 5 turns "abcdefgh"
    // into "abcde...". Shorter strings are shown unchanged.
    text = if (str.length > showMax) {
        str.replaceRange(showMax, str.length, "...").toString()
    } else str

}
