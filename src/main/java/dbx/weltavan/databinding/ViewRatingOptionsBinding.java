/*
 * Wraps the view_rating_options layout, whose FlexboxLayout root is exposed both as the root and
 * as fblRatingOptions. inflate builds the view and delegates to bind, which only rejects a null
 * root and casts it, so no child lookup can fail.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import dbx.weltavan.R;

public final class ViewRatingOptionsBinding implements ViewBinding {
  @NonNull
  private final FlexboxLayout rootView;

  @NonNull
  public final FlexboxLayout fblRatingOptions;

  private ViewRatingOptionsBinding(@NonNull FlexboxLayout rootView,
      @NonNull FlexboxLayout fblRatingOptions) {
    this.rootView = rootView;
    this.fblRatingOptions = fblRatingOptions;
  }

  @Override
  @NonNull
  public FlexboxLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRatingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRatingOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rating_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRatingOptionsBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the casts below, since casting null never fails,
    // and would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FlexboxLayout fblRatingOptions = (FlexboxLayout) rootView;

    return new ViewRatingOptionsBinding((FlexboxLayout) rootView, fblRatingOptions);
  }
}
