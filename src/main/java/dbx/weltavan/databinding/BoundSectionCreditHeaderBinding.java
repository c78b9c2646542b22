/*
 * Wraps the bound_section_credit_header layout, a LinearLayout root holding one required TextView.
 * inflate builds the tree and hands its root to bind, which looks up that one view or throws
 * NullPointerException naming its id.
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

public final class BoundSectionCreditHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boundSectionHeader;

  private BoundSectionCreditHeaderBinding(@NonNull LinearLayout rootView,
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
  public static BoundSectionCreditHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoundSectionCreditHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bound_section_credit_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses one direct lookup with no label block, because with a single view the failing id is
   * always known. The id name also appears in the wallet header layout, and Android gives equal id
   * names in different layouts one shared R.id constant.
   */
  @NonNull
  public static BoundSectionCreditHeaderBinding bind(@NonNull View rootView) {
    TextView boundSectionHeader = ViewBindings.findChildViewById(rootView, R.id.bound_section_header);
    if (boundSectionHeader == null) {
      String missingId = rootView.getResources().getResourceName(R.id.bound_section_header);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts only after the lookup succeeds, so a non-LinearLayout root fails here with
    // ClassCastException.
    return new BoundSectionCreditHeaderBinding((LinearLayout) rootView, boundSectionHeader);
  }
}
