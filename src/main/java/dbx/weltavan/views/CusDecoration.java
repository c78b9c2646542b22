/*
 * An item decoration whose overrides all defer to the RecyclerView defaults, so it draws nothing
 * extra.
 */
package dbx.weltavan.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CusDecoration extends RecyclerView.ItemDecoration {
  @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDraw(c, parent, state);
  }

  @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(c, parent, state);
  }

  /**
   * The default implementation sets outRect to zero, so items get no extra spacing.
   */
  @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
      RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
  }
}
