/*
 * Binds the views of item_rider_message, including a guideline and a material card, into one
 * holder. inflate creates the layout and hands the root to bind. bind resolves six children by ID
 * and fails on the first that is absent, while getRoot returns the top ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

public final class ItemRiderMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views, yet bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivMsgError;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRead;

  private ItemRiderMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivMsgError, @NonNull MaterialCardView materialCardView,
      @NonNull TextView tvDate, @NonNull TextView tvMessage, @NonNull TextView tvRead) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivMsgError = ivMsgError;
    this.materialCardView = materialCardView;
    this.tvDate = tvDate;
    this.tvMessage = tvMessage;
    this.tvRead = tvRead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRiderMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRiderMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_rider_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRiderMessageBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID into the failure path below.
    int id;
    missingId: {
      id = R.id.guideline;
      // The lookup order guideline, iv_msg_error, materialCardView, tv_date, tv_message, tv_read
      // decides which ID is reported when several are missing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_msg_error;
      ImageView ivMsgError = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgError == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_read;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ItemRiderMessageBinding((ConstraintLayout) rootView, guideline, ivMsgError,
          materialCardView, tvDate, tvMessage, tvRead);
    }
    // For example, when tv_read is the first ID not found, the exception carries the full resource
    // name of tv_read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
