/*
 * Binds the four child views of view_select_location, including a LottieAnimationView, to final
 * fields on a ConstraintLayout root. Both inflate overloads end in bind, which searches for
 * llSelectTime, tvEnterDestination, tvSelectTime and whereToView in that order. The binding is
 * built only when all four are present, so callers can use every field without null checks.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dbx.weltavan.R;

/**
 * View binding class for view_select_location.xml
 */
public final class ViewSelectLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSelectTime;

  @NonNull
  public final TextView tvEnterDestination;

  @NonNull
  public final TextView tvSelectTime;

  /**
   * A Lottie animation view; the binding only holds the reference and sets no animation on it.
   */
  @NonNull
  public final LottieAnimationView whereToView;

  private ViewSelectLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSelectTime, @NonNull TextView tvEnterDestination,
      @NonNull TextView tvSelectTime, @NonNull LottieAnimationView whereToView) {
    this.rootView = rootView;
    this.llSelectTime = llSelectTime;
    this.tvEnterDestination = tvEnterDestination;
    this.tvSelectTime = tvSelectTime;
    this.whereToView = whereToView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent without attaching, which gives it LayoutParams suited to
   * parent. addView attaches it only when asked, and parent must then not be null.
   */
  @NonNull
  public static ViewSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectLocationBinding bind(@NonNull View rootView) {
    // Keeps the ID under search. If tvSelectTime were missing, the block would break there,
    // whereToView would never be looked up, and the exception would name tvSelectTime.
    int id;
    missingId: {
      id = R.id.llSelectTime;
      LinearLayout llSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (llSelectTime == null) {
        break missingId;
      }

      id = R.id.tvEnterDestination;
      TextView tvEnterDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterDestination == null) {
        break missingId;
      }

      id = R.id.tvSelectTime;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.whereToView;
      LottieAnimationView whereToView = ViewBindings.findChildViewById(rootView, id);
      if (whereToView == null) {
        break missingId;
      }

      return new ViewSelectLocationBinding((ConstraintLayout) rootView, llSelectTime,
          tvEnterDestination, tvSelectTime, whereToView);
    }
    // The exception names the missing resource, for example "dbx.weltavan:id/whereToView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
