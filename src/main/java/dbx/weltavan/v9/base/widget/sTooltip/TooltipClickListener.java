package dbx.weltavan.v9.base.widget.sTooltip;

import android.view.View;

/**
 * Callback for a tooltip click. It receives the clicked view and the Tooltip.
 */
public interface TooltipClickListener {

    /**
     * 抽象方法
     * 點選
     * @param v 點選View
     * @param tip 懸停框顯示
     */
    void onClick(View v, Tooltip tip);
}
