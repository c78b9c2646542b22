/*
 * Gives typed access to the views of the item_signing_login layout, whose root must be a
 * ConstraintLayout. inflate builds the view tree and passes it to bind, which looks up four
 * required children by id, in order, and returns a binding only when every lookup succeeds. The
 * first lookup that fails ends the search and is reported through a NullPointerException naming
 * that view's resource.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSigningLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemSigning;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView imgPromotion;

  @NonNull
  public final TextView tvTime;

  private ItemSigningLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSigning, @NonNull FrameLayout flShadow,
      @NonNull ImageView imgPromotion, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clItemSigning = clItemSigning;
    this.flShadow = flShadow;
    this.imgPromotion = imgPromotion;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigningLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigningLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent but unattached so parent's layout params apply; when attachToParent is
    // true the root is added by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_signing_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigningLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so the break after a null result leaves the id
    // of the first missing view for the message below. For example, a layout without img_promotion
    // stops here with id set to R.id.img_promotion, and tvTime is never looked up.
    missingId: {
      id = R.id.clItemSigning;
      ConstraintLayout clItemSigning = ViewBindings.findChildViewById(rootView, R.id.clItemSigning);
      if (clItemSigning == null) {
        break missingId;
      }

      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, R.id.fl_shadow);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.img_promotion;
      ImageView imgPromotion = ViewBindings.findChildViewById(rootView, R.id.img_promotion);
      if (imgPromotion == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemSigningLoginBinding((ConstraintLayout) rootView, clItemSigning, flShadow,
          imgPromotion, tvTime);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
