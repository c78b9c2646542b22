/*
 * A RecyclerView that only forwards its XML constructor. Its camera and its rotation (60), zoom
 * (-380), alpha and circle fields keep their starting values.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CusRecyclerView extends RecyclerView {
  private Camera mCamera = new Camera();
  private int mMaxRotationAngle = 60;
  private int mMaxZoom = -380;
  private int mCoveflowCenter;
  private boolean mAlphaMode = true;

  private boolean mCircleMode = false;

  public CusRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
