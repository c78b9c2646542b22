/*
 * Builds a two-tab switch on a Material TabLayout from XML attributes. Each tab gets its own
 * title, and its own backgrounds and text colors for the selected and unselected states. initValue
 * reads the attributes. initLayout then adds the tabs and attaches a listener that restyles tabs
 * and reports their positions as PaymentTabState. It also styles the starting selection directly.
 * Callers register callbacks with setOnSelectListener and setOnReSelectListener, and change the
 * selection through selectTab.
 */
package dbx.weltavan.v9.payment.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.tabs.TabLayout
import dbx.weltavan.R
import dbx.weltavan.databinding.TabPaymentSwitchBindingBinding
import dbx.weltavan.databinding.TablayoutPaymentBinding

class PaymentTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Fallback for a missing color attribute; it goes unchanged to setTextColor, which reads it as
     * an ARGB value.
     */
    private val EMPTY_ID = -1

    private val binding = TablayoutPaymentBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Both callbacks stay null until set, so any selection change before registration is restyled
     * but not reported.
     */
    private var onSelectListener: ((PaymentTabState) -> Unit)? = null
    private var onReSelectListener: ((PaymentTabState) -> Unit)? = null

    init {
        val (selectIndex, defaultBackground, tabList) = initValue(context, attrs)

        initLayout(context, tabList, selectedTabIndex = selectIndex, defaultBg = defaultBackground)

    }

    private fun initValue(
        context: Context,
        attrs: AttributeSet?
    ): Triple<Int, Drawable?, Array<TabInfo>> {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PaymentTabLayout)

        // Element 0 becomes the left tab and element 1 the right, matching the positions that
        // initLayout, setupTabStyle and toState index by.
        val tabList = arrayOf(
            // 左邊 tab info
            TabInfo(
                typedArray.getString(3) ?: "",
                typedArray.getDrawable(1),
                typedArray.getColor(4, EMPTY_ID),
                typedArray.getDrawable(2),
                typedArray.getColor(5, EMPTY_ID),
            ),
            // 右邊 tab info
            TabInfo(
                typedArray.getString(8) ?: "",
                typedArray.getDrawable(6),
                typedArray.getColor(9, EMPTY_ID),
                typedArray.getDrawable(7),
                typedArray.getColor(10, EMPTY_ID),
            )
        )
        // A value outside 0..1 matches no tab, so no tab is added as selected and both tabs start
        // with unselected styling.
        val selectIndex = typedArray.getInt(11, 0)

        val defaultBackground = typedArray.getDrawable(0)

        typedArray.recycle()

        return Triple(selectIndex, defaultBackground, tabList)
    }

    private fun initLayout(context: Context, tabs: Array<TabInfo>, selectedTabIndex: Int, defaultBg: Drawable?) {
        // 使用迴圈初始化 Tabs
        tabs.forEachIndexed { index, tabInfo ->
            val tab = binding.tabLayout.newTab()
            tab.customView = createTabView(context, tabInfo.title)
            // Tabs are added before the listener is attached, so this initial selection never
            // reaches onTabSelected; the loop at the end of this method applies the starting
            // styles instead.
            binding.tabLayout.addTab(tab, index == selectedTabIndex)
        }

        // 設置 Tab 的監聽器
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    setupTabStyle(it, tabs[it.position], true)

                    onSelectListener?.invoke(toState(it.position))
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    setupTabStyle(it, tabs[it.position], false)
                }
            }

            // Fires when the current tab is chosen again, for example when selectTab is called
            // with the state already shown.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    onReSelectListener?.invoke(toState(it.position))
                }
            }
        })

        // 設置默認背景
        if (defaultBg != null)
            binding.tabLayout.background = defaultBg

        // 初始化 Tab 樣式
        tabs.forEachIndexed { i, tabInfo ->
            setupTabStyle(binding.tabLayout.getTabAt(i), tabInfo, selected = i == selectedTabIndex)
        }

    }

    /**
     * Any index other than 0 or 1 falls back to LEFT_TAB.
     */
    private fun toState(index: Int): PaymentTabState {
        return when (index) {
            0 -> PaymentTabState.LEFT_TAB
            1 -> PaymentTabState.RIGHT_TAB
            else -> PaymentTabState.LEFT_TAB
        }
    }

    private fun createTabView(context: Context, title: String?): View {
        val binding = TabPaymentSwitchBindingBinding.inflate(LayoutInflater.from(context), null, false).apply {
            textView.text = title
        }
        return binding.root
    }

    private fun setupTabStyle(tab: TabLayout.Tab?, tabInfo: TabInfo, selected: Boolean) {
        tab?.view?.background = if (selected) tabInfo.backgroundSelectDrawable else tabInfo.backgroundDrawable
        // Rebinds the custom view made by createTabView; if that view is not a FrameLayout, the
        // background still changes but the text color is skipped.
        val binding = (tab?.customView as? FrameLayout)?.let {
            TabPaymentSwitchBindingBinding.bind(it)
        }
        binding?.let {
            val textColorId = if (selected) tabInfo.textSelectColorId else tabInfo.textColorId
            it.textView.setTextColor(textColorId)
        }
    }

    fun selectTab(state: PaymentTabState) {
        // Uses the enum's value as the tab index; when no tab exists there, getTabAt returns null
        // and nothing happens.
        binding.tabLayout.getTabAt(state.value)?.select()
    }

    fun setOnSelectListener(listener: (PaymentTabState) -> Unit) {
        onSelectListener = listener
    }

    fun setOnReSelectListener(listener: (PaymentTabState) -> Unit) {
        onReSelectListener = listener
    }
}
