/*
 * Binds fragment_payment_discount, which exposes a single title bar under its LinearLayout root.
 * inflate creates and optionally attaches the tree, then bind checks that titleBar exists and
 * wraps both views. Without titleBar, bind throws instead of returning.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

/**
 * Holds the views of fragment_payment_discount. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentPaymentDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarSubView titleBar;

  private FragmentPaymentDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given a
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // With only one lookup, a break here always means titleBar is missing, so the message names
      // titleBar.
      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // getRoot later returns this cast root, so a root of another type fails here with
      // ClassCastException rather than later.
      return new FragmentPaymentDiscountBinding((LinearLayout) rootView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
