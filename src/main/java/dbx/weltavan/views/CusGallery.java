/*
 * A Gallery that switches itself to a software layer when it is built. Its camera and its
 * rotation, zoom, alpha and circle fields keep their starting values.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.graphics.Camera;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Gallery;

public class CusGallery extends Gallery {
  private Camera mCamera = new Camera();
  private int mMaxRotationAngle = 60;
  private int mMaxZoom = -380;
  private int mCoveflowCenter;
  private boolean mAlphaMode = true;
  private boolean mCircleMode = false;

  public CusGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
    // A software layer makes the view render with the CPU into an offscreen bitmap instead of
    // using hardware acceleration.
    this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }
}
