/*
 * Gives typed access to the views of the item_signing_detail layout, whose root must be a
 * ConstraintLayout. inflate creates the view tree and passes it to bind, which searches rootView's
 * descendants for six required children in a fixed order and builds the binding only if each one
 * is found. The first missing view stops the search and becomes the subject of a
 * NullPointerException, so later ids are never checked. The fields are final, set once by the
 * private constructor.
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

public final class ItemSigningDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItemSigning;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final ImageView imgPromotion;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine;

  private ItemSigningDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItemSigning, @NonNull FrameLayout flShadow,
      @NonNull ImageView imgPromotion, @NonNull TextView tvHint, @NonNull TextView tvTime,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.clItemSigning = clItemSigning;
    this.flShadow = flShadow;
    this.imgPromotion = imgPromotion;
    this.tvHint = tvHint;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSigningDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSigningDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; attachToParent
    // true then adds root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_signing_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSigningDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, after a break, it holds the id of the first view
    // not found. For example, if tvHint and tvTime are both absent, the block stops at tvHint and
    // only R.id.tvHint is reported.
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

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, R.id.tvHint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tvTime);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is kept as a plain View, so any view type with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.view_line);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a ConstraintLayout.
      return new ItemSigningDetailBinding((ConstraintLayout) rootView, clItemSigning, flShadow,
          imgPromotion, tvHint, tvTime, viewLine);
    }
    // The missing id is turned into its resource name to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
