/*
 * Holds typed references into the item_driver_message layout under a ConstraintLayout root: a
 * Guideline, a MaterialCardView, and two text views, one for the message and one for its time.
 * Every way to get an instance runs through bind, so a returned binding always has all four
 * children set. The class keeps no other state.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import dbx.weltavan.R;

public final class ItemDriverMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is itself a view inside the ConstraintLayout, so it is looked up and stored like
   * any other child.
   */
  @NonNull
  public final Guideline guidelineDriver;

  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTime;

  private ItemDriverMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineDriver, @NonNull MaterialCardView materialCardView,
      @NonNull TextView tvMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.guidelineDriver = guidelineDriver;
    this.materialCardView = materialCardView;
    this.tvMessage = tvMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDriverMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDriverMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached so inflate returns it rather than parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_driver_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDriverMessageBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in declaration order: guideline, card, message, time. If several are
    // missing, only the first in that order is reported.
    missingId: {
      id = R.id.guideline_driver;
      Guideline guidelineDriver = ViewBindings.findChildViewById(rootView, id);
      if (guidelineDriver == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root; another root type fails with
      // ClassCastException rather than with the missing-view error.
      return new ItemDriverMessageBinding((ConstraintLayout) rootView, guidelineDriver,
          materialCardView, tvMessage, tvTime);
    }
    // The id left from the failed step is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
