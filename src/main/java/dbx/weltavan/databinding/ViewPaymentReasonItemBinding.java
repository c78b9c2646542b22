/*
 * Binds the six named views of the view_payment_reason_item layout to final fields: a nested
 * ConstraintLayout, an ImageView and four TextViews. inflate inflates the layout and passes its
 * root to bind. bind looks each id up in order and either builds the binding or throws a
 * NullPointerException that names the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewPaymentReasonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReasonContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvReasonEdit;

  @NonNull
  public final TextView tvReasonPlaceholder;

  @NonNull
  public final TextView tvReasonText;

  @NonNull
  public final TextView tvReasonTitle;

  private ViewPaymentReasonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReasonContent, @NonNull ImageView ivArrow,
      @NonNull TextView tvReasonEdit, @NonNull TextView tvReasonPlaceholder,
      @NonNull TextView tvReasonText, @NonNull TextView tvReasonTitle) {
    this.rootView = rootView;
    this.clReasonContent = clReasonContent;
    this.ivArrow = ivArrow;
    this.tvReasonEdit = tvReasonEdit;
    this.tvReasonPlaceholder = tvReasonPlaceholder;
    this.tvReasonText = tvReasonText;
    this.tvReasonTitle = tvReasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentReasonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentReasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is true, the root is added
    // to parent here, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_payment_reason_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentReasonItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup records its id first, so breaking out of this block leaves id naming the absent
    // view. The checks stop at the first absence.
    missingId: {
      id = R.id.clReasonContent;
      ConstraintLayout clReasonContent = ViewBindings.findChildViewById(rootView, id);
      if (clReasonContent == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvReasonEdit;
      TextView tvReasonEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonEdit == null) {
        break missingId;
      }

      id = R.id.tvReasonPlaceholder;
      TextView tvReasonPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvReasonText;
      TextView tvReasonText = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonText == null) {
        break missingId;
      }

      id = R.id.tvReasonTitle;
      TextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      // Casting requires the layout root to be a ConstraintLayout. Otherwise this line throws
      // ClassCastException even though every child was found.
      return new ViewPaymentReasonItemBinding((ConstraintLayout) rootView, clReasonContent, ivArrow,
          tvReasonEdit, tvReasonPlaceholder, tvReasonText, tvReasonTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message, for example one ending in id/tvReasonTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
