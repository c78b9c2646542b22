/*
 * Binds the country card layout, whose FrameLayout root holds a RecyclerView found by id. The root
 * fills two roles: getRoot and frameBottomSheet return the same FrameLayout, because bind assigns
 * the cast root to both. Both inflate overloads end in bind, which throws with the id's resource
 * name if the RecyclerView is missing.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class PartialCountryCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView countryCodeView;

  @NonNull
  public final FrameLayout frameBottomSheet;

  private PartialCountryCardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView countryCodeView, @NonNull FrameLayout frameBottomSheet) {
    this.rootView = rootView;
    this.countryCodeView = countryCodeView;
    this.frameBottomSheet = frameBottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialCountryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialCountryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done by hand so that bind receives the
    // inflated root itself, not parent.
    View root = inflater.inflate(R.layout.partial_country_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialCountryCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.country_code_view;
      RecyclerView countryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeView == null) {
        break missingId;
      }

      // This field needs no lookup because it is the root view itself, so it can never be missing
      // and is the same object as rootView.
      FrameLayout frameBottomSheet = (FrameLayout) rootView;

      return new PartialCountryCardBinding((FrameLayout) rootView, countryCodeView,
          frameBottomSheet);
    }
    // Only one break leads here, so id always holds country_code_view at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
