/*
 * Holds the inflated view_rating_text tree: a LinearLayout root and five TextView children with
 * the ids rating_text_1 through rating_text_5, kept in fields numbered to match. Either inflate
 * overload inflates the layout without attaching it and hands the root to bind. bind checks the
 * ids in ascending order and builds the holder only if all five are found. The first absent id is
 * reported by its resource name in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewRatingTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five texts are separate fields rather than an array, so code that treats them as a
   * sequence has to list them itself.
   */
  @NonNull
  public final TextView ratingText1;

  @NonNull
  public final TextView ratingText2;

  @NonNull
  public final TextView ratingText3;

  @NonNull
  public final TextView ratingText4;

  @NonNull
  public final TextView ratingText5;

  private ViewRatingTextBinding(@NonNull LinearLayout rootView, @NonNull TextView ratingText1,
      @NonNull TextView ratingText2, @NonNull TextView ratingText3, @NonNull TextView ratingText4,
      @NonNull TextView ratingText5) {
    this.rootView = rootView;
    this.ratingText1 = ratingText1;
    this.ratingText2 = ratingText2;
    this.ratingText3 = ratingText3;
    this.ratingText4 = ratingText4;
    this.ratingText5 = ratingText5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root rather than the parent. addView below attaches
    // it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_rating_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The block is left normally only through its return, so any break falls through to the throw
    // after it.
    missingId: {
      // Ids are checked from 1 to 5. For example, if rating_text_1 and rating_text_2 exist but
      // rating_text_3 does not, id holds rating_text_3 at the break, so that name is thrown and
      // ids 4 and 5 are never looked up.
      id = R.id.rating_text_1;
      // An element with this id that is not a TextView fails the cast on this assignment rather
      // than the null check.
      TextView ratingText1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingText1 == null) {
        break missingId;
      }

      id = R.id.rating_text_2;
      TextView ratingText2 = ViewBindings.findChildViewById(rootView, id);
      if (ratingText2 == null) {
        break missingId;
      }

      id = R.id.rating_text_3;
      TextView ratingText3 = ViewBindings.findChildViewById(rootView, id);
      if (ratingText3 == null) {
        break missingId;
      }

      id = R.id.rating_text_4;
      TextView ratingText4 = ViewBindings.findChildViewById(rootView, id);
      if (ratingText4 == null) {
        break missingId;
      }

      id = R.id.rating_text_5;
      TextView ratingText5 = ViewBindings.findChildViewById(rootView, id);
      if (ratingText5 == null) {
        break missingId;
      }

      // Reached only after all five lookups have succeeded. The root cast can still throw
      // ClassCastException if the layout's top element is not a LinearLayout.
      return new ViewRatingTextBinding((LinearLayout) rootView, ratingText1, ratingText2,
          ratingText3, ratingText4, ratingText5);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
