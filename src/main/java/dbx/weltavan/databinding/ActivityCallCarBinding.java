/*
 * Wraps the activity_call_car layout, exposing a cancel TextView, a FrameLayout, an ImageView and
 * a ProgressBar under a ConstraintLayout root. The inflate methods create the tree and pass it to
 * bind. bind looks up all four required ids in order, then either builds the instance or throws,
 * naming the first view it could not find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ActivityCallCarBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dispatchCancel;

  @NonNull
  public final FrameLayout flSearching;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ProgressBar progressBarDispatchCan;

  private ActivityCallCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dispatchCancel, @NonNull FrameLayout flSearching, @NonNull ImageView ivAd,
      @NonNull ProgressBar progressBarDispatchCan) {
    this.rootView = rootView;
    this.dispatchCancel = dispatchCancel;
    this.flSearching = flSearching;
    this.ivAd = ivAd;
    this.progressBarDispatchCan = progressBarDispatchCan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root for bind; attaching, when
    // requested, is done by hand next.
    View root = inflater.inflate(R.layout.activity_call_car, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so after a break it holds the id of the first view that
    // was missing.
    missingId: {
      id = R.id.dispatch_cancel;
      TextView dispatchCancel = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCancel == null) {
        break missingId;
      }

      id = R.id.fl_searching;
      FrameLayout flSearching = ViewBindings.findChildViewById(rootView, id);
      if (flSearching == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.progressBar_dispatch_can;
      ProgressBar progressBarDispatchCan = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDispatchCan == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout, even though all four child views were found.
      return new ActivityCallCarBinding((ConstraintLayout) rootView, dispatchCancel, flSearching,
          ivAd, progressBarDispatchCan);
    }
    // Only reached via a break; getResourceName turns the id into its "package:type/entry" name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
