package dbx.weltavan.v9.base.widget.sTooltip;

import android.view.View;

/**
 * Callback for a tooltip view being shown or hidden. isDisplay tells which.
 */
public interface DisplayListener {
    /**
     * 抽象方法
     * 顯示
     * @param tip 懸停框顯示
     * @param isDisplay 是否顯示
     */
    void onDisplay(View tip, boolean isDisplay);
}
