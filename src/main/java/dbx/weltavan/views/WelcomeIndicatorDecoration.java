/*
 * Draws a row of page dots over the bottom of a RecyclerView and keeps room for them under every
 * item. onDrawOver takes the number of dots from the adapter. It takes the filled dot from the
 * linear layout manager's first completely visible item, so the highlight only follows whole
 * pages.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The page dots under the welcome pager: one dot a page, the shown page's dot filled, the others
 * pale. The pages keep room below them for the dots.
 */
public class WelcomeIndicatorDecoration extends RecyclerView.ItemDecoration {

    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WelcomeIndicatorDecoration(Context context) {
        // Density is read once from the constructing context, and all the dp sizes below are
        // turned into pixels with it.
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) return;
        int count = adapter.getItemCount();
        float radius = 4 * density;
        float spacing = 12 * density;
        // This centres the row. With 3 dots, 12dp spacing, density 3 and width 1080: startX =
        // (1080 - 72) / 2 = 504, so the dots sit at 504, 540 and 576.
        float startX = (parent.getWidth() - (count - 1) * spacing) / 2f;
        float y = parent.getHeight() - 12 * density;

        // If no item is completely visible, as in the middle of a swipe, or the layout manager is
        // not linear, active stays NO_POSITION and every dot is drawn pale.
        int active = RecyclerView.NO_POSITION;
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            active = ((LinearLayoutManager) parent.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == active ? Color.WHITE : Color.argb(0x66, 0xFF, 0xFF, 0xFF));
            c.drawCircle(startX + i * spacing, y, radius, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Every item is given 24dp below it. The dot centres are drawn 12dp above the
        // RecyclerView's bottom edge.
        outRect.bottom = (int) (24 * density);
    }
}
