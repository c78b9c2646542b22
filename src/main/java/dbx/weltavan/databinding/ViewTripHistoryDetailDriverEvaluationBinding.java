/*
 * Binds the trip history driver evaluation layout: a nested ConstraintLayout, a RatingBar and
 * three text views, under a ConstraintLayout root. inflate creates the tree and delegates to bind.
 * bind resolves the five child ids in a fixed order and either builds the holder or throws, naming
 * the first id it failed to find. Every field is final and non-null once construction succeeds, so
 * callers can use them without null checks.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewTripHistoryDetailDriverEvaluationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id below the root, so this is a separate object from rootView and not the root taken
   * as a field.
   */
  @NonNull
  public final ConstraintLayout clRating;

  /**
   * This class sets neither the bar's rating nor its range; callers read and change it directly.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView tvEvaluate;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingAgain;

  private ViewTripHistoryDetailDriverEvaluationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRating, @NonNull RatingBar ratingBar,
      @NonNull TextView tvEvaluate, @NonNull TextView tvRating, @NonNull TextView tvRatingAgain) {
    this.rootView = rootView;
    this.clRating = clRating;
    this.ratingBar = ratingBar;
    this.tvEvaluate = tvEvaluate;
    this.tvRating = tvRating;
    this.tvRatingAgain = tvRatingAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripHistoryDetailDriverEvaluationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripHistoryDetailDriverEvaluationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then attached only when asked; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.view_trip_history_detail_driver_evaluation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripHistoryDetailDriverEvaluationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The nested layout is checked first, so if it and the rating bar were both absent, the
      // error names clRating.
      id = R.id.clRating;
      ConstraintLayout clRating = ViewBindings.findChildViewById(rootView, id);
      if (clRating == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvEvaluate;
      TextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluate == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvRatingAgain;
      TextView tvRatingAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingAgain == null) {
        break missingId;
      }

      // Construction happens only after all five lookups succeed, but the ConstraintLayout cast on
      // rootView can still throw ClassCastException.
      return new ViewTripHistoryDetailDriverEvaluationBinding((ConstraintLayout) rootView,
          clRating, ratingBar, tvEvaluate, tvRating, tvRatingAgain);
    }
    // id still holds the value set just before the failed lookup, for example R.id.tvRating if
    // only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
