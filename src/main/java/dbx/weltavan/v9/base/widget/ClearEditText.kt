/*
 * An EditText that shows a clear icon at its end while it has focus and holds text; a tap inside
 * that icon's strip empties the field and reports to the click callback whether the tap hit the
 * icon. The view registers itself as its own TextWatcher and focus listener, and both paths end in
 * setDrawVisible. Every watcher added through addTextChangedListener is recorded so
 * clearTextChangedListeners can remove them all at once. A coroutine on the main dispatcher waits
 * for the query value to rest for SEARCH_DELAY ms, drops repeats and hands the text to
 * inputTextAction. That coroutine is cancelled on detach and relaunched on attach.
 */
package dbx.weltavan.v9.base.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import dbx.weltavan.R
import dbx.weltavan.v9.base.common.extension.hideKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), TextWatcher, View.OnFocusChangeListener {

    private var textWatcherListeners: ArrayList<TextWatcher?>? = null
    private var clearEditTextImpl: IClearEditText? = null

    /**
     * The right compound drawable from the layout, if any, becomes the clear icon; initView falls
     * back to icon_clear when none is set.
     */
    private var endIcon: Drawable? = compoundDrawables[2]

    /**
     * In the code here only setUpSearchStateFlow writes this value; the collector in initQuery
     * passes it on after it has been quiet for SEARCH_DELAY ms.
     */
    private val query = MutableStateFlow("")

    private val toast = WeltaVanV9Toast()

    /**
     * Kept so onDetachedFromWindow can cancel the collector and onAttachedToWindow can tell
     * whether one must be relaunched.
     */
    private var queryJob: Job? = null

    init {
        initView()
        initQuery()
    }

    /**
     * The collector is cancelled when the view is detached and started again when it is attached.
     */
    private fun initQuery() {
        // A fresh scope is built on each call and not stored, so queryJob is the only handle that
        // stops it. If "abc" was passed on and the value then goes to "abcd" and back to "abc"
        // within 500 ms, debounce emits "abc" and distinctUntilChanged drops it.
        queryJob = CoroutineScope(Dispatchers.Main)
            .launch {
                query
                    .debounce(SEARCH_DELAY)
                    .distinctUntilChanged()
                    .flowOn(Dispatchers.Main)
                    .collect {
                        // The action is read at each emission, so one set after launch is still
                        // used; while it is null the value is skipped.
                        inputTextAction?.invoke(it)
                    }
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // `!= true` covers both a null job and a cancelled one; on the first attach after init the
        // job is still active, so no second collector starts.
        if (queryJob?.isActive != true) {
            initQuery()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so no emission reaches inputTextAction after the view leaves the
        // window.
        queryJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The watcher is recorded before the framework gets it; null and duplicate watchers are
     * recorded as given.
     */
    override fun addTextChangedListener(watcher: TextWatcher?) {
        if (textWatcherListeners == null) {
            textWatcherListeners = ArrayList()
        }
        textWatcherListeners!!.add(watcher)
        super.addTextChangedListener(watcher)
    }

    /**
     * Drops only the first matching record, undoing one add.
     */
    override fun removeTextChangedListener(watcher: TextWatcher?) {
        if (textWatcherListeners != null) {
            val position = textWatcherListeners!!.indexOf(watcher)
            if (position >= 0) {
                textWatcherListeners!!.removeAt(position)
            }
        }
        super.removeTextChangedListener(watcher)
    }

    /**
     * Calls super so the loop does not change the list it iterates. This also removes the view
     * itself, registered in initView, so the icon stops following text edits.
     */
    fun clearTextChangedListeners() {
        if (textWatcherListeners != null) {
            for (textWatcher: TextWatcher? in textWatcherListeners!!) {
                super.removeTextChangedListener(textWatcher)
            }
            textWatcherListeners!!.clear()
            textWatcherListeners = null
        }
    }

    /**
     * Replaces any earlier callback; it is called on every ACTION_UP with whether the tap hit the
     * icon.
     */
    fun setOnInputTextOnClick(onClick: (Boolean) -> Unit) {
        clearEditTextImpl = object : IClearEditText {
            override fun onInputTextOnClick(isClearText: Boolean) {
                onClick(isClearText)
            }
        }
    }

    /**
     * Bounds must be set before the icon is shown, because setCompoundDrawables sizes drawables by
     * their bounds, not their intrinsic size.
     */
    private fun initView() {
        //尾巴的圖示的抓取
        if (endIcon == null)
            endIcon =
                ResourcesCompat.getDrawable(resources, R.drawable.icon_clear, null)
        //將endicon的位置從起始X到終點Y畫下來
        endIcon!!.setBounds(
            0,
            0,
            endIcon!!.intrinsicWidth,
            endIcon!!.intrinsicHeight
        )


        setDrawVisible(false)
        onFocusChangeListener = this
        addTextChangedListener(this)
        isEnabled = true
    }

    /**
     * The icon shows only when asked for and the text is non-empty; the other three compound
     * drawables are kept as they are.
     */
    private fun setDrawVisible(isVisible: Boolean) {
        //如果有文字的話呈現尾圖
        val endIconRes =
            if (isVisible && text != null && text!!.isNotEmpty()) {
                endIcon
            } else {
                null
            }
        //設定顯示尾圖
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            endIconRes,
            compoundDrawables[3]
        )
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Visibility follows text content here, not focus, so an edit to an unfocused field with
        // text still shows the icon.
        setDrawVisible(s.isNotEmpty())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }


    /**
     * Losing focus hides the icon; gaining focus shows it only if there is text.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        setDrawVisible(hasFocus)
    }

    /**
     * 註冊點擊EditText 的觸發事件，如果EditText右邊有顯示出icon, 點擊的時候則進行如下所述的動作。
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled view consumes the event and does nothing.
        if (!isEnabled) {
            return true
        }
        if (event.action == MotionEvent.ACTION_UP) {
            // The hit strip lies between the compound and plain right padding. With width 600,
            // totalPaddingRight 80 and paddingRight 16, x must be in (520, 584). With no icon
            // shown the two bounds coincide, so no tap counts.
            val clickIsDelete = event.x > (width - totalPaddingRight) &&
                    event.x < (width - paddingRight)
            if (clickIsDelete) {
                setText("")
            }
            // Taps outside the icon report false.
            clearEditTextImpl?.onInputTextOnClick(clickIsDelete)
        }

        // Super still handles the touch, so cursor placement and focus work as usual.
        return super.onTouchEvent(event)
    }

    /**
     * 鍵盤按下「下一步」或「完成」時，收起鍵盤並提示選擇地址。
     */
    fun setOnEditorActionListener() {
        setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT,
                EditorInfo.IME_ACTION_DONE -> {
                    // The context is the receiver of the hideKeyboard extension.
                    val mAppCompatActivity = context
                    mAppCompatActivity.hideKeyboard(this)
                    toast.showToast(
                        context,
                        context.getString(R.string.callCarAddressPanel_toastTitle_selectAddress),
                        Toast.LENGTH_LONG
                    )
                    return@setOnEditorActionListener true
                }
            }
            // Other actions return false and keep their default handling.
            false
        }
    }

    interface IClearEditText {
        fun onInputTextOnClick(isClearText: Boolean)
    }

    fun enableEditText() {
        isFocusable = true
        isEnabled = true
        isCursorVisible = true
    }

    /**
     * The view stays focusable and clickable, so taps still reach onTouchEvent and click
     * listeners; TYPE_NULL and the hidden cursor leave no visible typing state.
     */
    fun disableEditText() {
        isFocusable = true
        isEnabled = true
        isCursorVisible = false
        isClickable = true
        inputType = InputType.TYPE_NULL
    }

    /**
     * Showing still needs non-empty text; see setDrawVisible.
     */
    fun setClearButtonVisible(isVisible: Boolean) {
        setDrawVisible(isVisible)
    }

    private var inputTextAction: ((String) -> Unit)? = null

    /**
     * Seeds the flow with the current text, which reaches the action after SEARCH_DELAY unless it
     * equals the last value passed on.
     */
    fun setUpSearchStateFlow(action: (inputText: String) -> Unit) {
        query.value = text.toString()
        inputTextAction = action
    }

    companion object {
        /**
         * Debounce delay in milliseconds.
         */
        private const val SEARCH_DELAY = 500L
    }
}
