/*
 * Binds the view_mypage_notify_icon layout, whose FrameLayout root also serves as imageLayout and
 * contains an AppCompatImageButton, a badge TextView and a MaterialCardView. inflate creates the
 * tree and calls bind. bind resolves the three children in order and builds the binding, or throws
 * a NullPointerException naming the first ID it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

public final class ViewMypageNotifyIconBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton imageButton;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final MaterialCardView viewCard;

  private ViewMypageNotifyIconBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton imageButton, @NonNull FrameLayout imageLayout,
      @NonNull TextView tvBadge, @NonNull MaterialCardView viewCard) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.imageLayout = imageLayout;
    this.tvBadge = tvBadge;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMypageNotifyIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMypageNotifyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mypage_notify_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMypageNotifyIconBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.image_button;
      AppCompatImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // There is no ID lookup for imageLayout because the root itself is taken, so this step
      // cannot break out of the block. id keeps R.id.image_button until the next assignment.
      FrameLayout imageLayout = (FrameLayout) rootView;

      // Checked after image_button, so a layout missing both image_button and tv_badge reports
      // image_button.
      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.viewCard;
      MaterialCardView viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      return new ViewMypageNotifyIconBinding((FrameLayout) rootView, imageButton, imageLayout,
          tvBadge, viewCard);
    }
    // Only a break reaches here, so id is the missing child's ID, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
