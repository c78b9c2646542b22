/*
 * Wraps the bound_section_wallet_header layout, a LinearLayout root with one required TextView.
 * inflate creates the tree without attaching during inflation, optionally adds it to parent, then
 * calls bind, which finds the view or throws NullPointerException.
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

public final class BoundSectionWalletHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boundSectionHeader;

  private BoundSectionWalletHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boundSectionHeader) {
    this.rootView = rootView;
    this.boundSectionHeader = boundSectionHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoundSectionWalletHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundSectionWalletHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bound_section_wallet_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same R.id.bound_section_header constant as the credit header binding, since equal id
   * names share one constant, but inflates a different layout.
   */
  @NonNull
  public static BoundSectionWalletHeaderBinding bind(@NonNull View rootView) {
    // A null result means the tree lacks this id; the thrown message then names it through
    // getResourceName.
    TextView boundSectionHeader = ViewBindings.findChildViewById(rootView, R.id.bound_section_header);
    if (boundSectionHeader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bound_section_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs last; a root that is not a LinearLayout throws ClassCastException here.
    return new BoundSectionWalletHeaderBinding((LinearLayout) rootView, boundSectionHeader);
  }
}
