/*
 * Binds the fragment_call_car_v9 layout to a holder for its blur image, Lottie animation,
 * RecyclerView, gradient view and two text views. inflate produces the root and hands it to bind.
 * bind takes the root itself as clLayout, then looks up the six children in order, throws with the
 * first absent id, and builds the holder only when all six are present.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import dbx.weltavan.R;

public final class FragmentCallCarV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind assigns it from rootView rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final TextView dispatchCancel;

  @NonNull
  public final ImageView ivBlurBackground;

  /**
   * The view under lavFinding must be an instance of LottieAnimationView, or the assignment in
   * bind throws ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final LottieAnimationView lavFinding;

  @NonNull
  public final RecyclerView recyclerAdView;

  @NonNull
  public final TextView tvSearchingDriverForYou;

  @NonNull
  public final View viewGradient;

  private FragmentCallCarV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLayout, @NonNull TextView dispatchCancel,
      @NonNull ImageView ivBlurBackground, @NonNull LottieAnimationView lavFinding,
      @NonNull RecyclerView recyclerAdView, @NonNull TextView tvSearchingDriverForYou,
      @NonNull View viewGradient) {
    this.rootView = rootView;
    this.clLayout = clLayout;
    this.dispatchCancel = dispatchCancel;
    this.ivBlurBackground = ivBlurBackground;
    this.lavFinding = lavFinding;
    this.recyclerAdView = recyclerAdView;
    this.tvSearchingDriverForYou = tvSearchingDriverForYou;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallCarV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallCarV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the view is added by hand below
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.fragment_call_car_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallCarV9Binding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails here with
      // ClassCastException and no child id is ever checked. The constructor's cast of the same
      // object then always succeeds.
      ConstraintLayout clLayout = (ConstraintLayout) rootView;

      id = R.id.dispatch_cancel;
      // Checks run in this order, so with lavFinding and view_gradient both absent, lavFinding is
      // the one reported.
      TextView dispatchCancel = ViewBindings.findChildViewById(rootView, id);
      if (dispatchCancel == null) {
        break missingId;
      }

      id = R.id.iv_blur_background;
      ImageView ivBlurBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBackground == null) {
        break missingId;
      }

      id = R.id.lavFinding;
      LottieAnimationView lavFinding = ViewBindings.findChildViewById(rootView, id);
      if (lavFinding == null) {
        break missingId;
      }

      id = R.id.recycler_ad_view;
      RecyclerView recyclerAdView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdView == null) {
        break missingId;
      }

      id = R.id.tv_searching_driver_for_you;
      TextView tvSearchingDriverForYou = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchingDriverForYou == null) {
        break missingId;
      }

      id = R.id.view_gradient;
      View viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      return new FragmentCallCarV9Binding((ConstraintLayout) rootView, clLayout, dispatchCancel,
          ivBlurBackground, lavFinding, recyclerAdView, tvSearchingDriverForYou, viewGradient);
    }
    // A missing view_gradient, for example, is reported as "dbx.weltavan:id/view_gradient".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
