/*
 * Gives typed access to the views of the item_suggested_locations_section layout, whose root must
 * be a ConstraintLayout. inflate creates the view tree and hands it to bind, which requires a
 * LinearLayout, a RecyclerView and a TextView, found by id in that order. The RecyclerView is only
 * exposed here; its adapter and layout manager are not set in this class. If any lookup fails,
 * bind reports the first missing id through a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemSuggestedLocationsSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout moreLocationLayout;

  @NonNull
  public final RecyclerView rvSuggestedLocations;

  @NonNull
  public final TextView tvSectionTitle;

  private ItemSuggestedLocationsSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout moreLocationLayout, @NonNull RecyclerView rvSuggestedLocations,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.moreLocationLayout = moreLocationLayout;
    this.rvSuggestedLocations = rvSuggestedLocations;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuggestedLocationsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestedLocationsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params without attachment; when attachToParent is true the root is
    // added by hand and parent must be non-null.
    View root = inflater.inflate(R.layout.item_suggested_locations_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestedLocationsSectionBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the first missing id to report. For example,
    // if rvSuggestedLocations is absent, the block stops there and tvSectionTitle is never
    // searched.
    missingId: {
      id = R.id.more_location_layout;
      LinearLayout moreLocationLayout = ViewBindings.findChildViewById(rootView, R.id.more_location_layout);
      if (moreLocationLayout == null) {
        break missingId;
      }

      id = R.id.rvSuggestedLocations;
      RecyclerView rvSuggestedLocations = ViewBindings.findChildViewById(rootView, R.id.rvSuggestedLocations);
      if (rvSuggestedLocations == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, R.id.tvSectionTitle);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemSuggestedLocationsSectionBinding((ConstraintLayout) rootView, moreLocationLayout,
          rvSuggestedLocations, tvSectionTitle);
    }
    // Resolves the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
