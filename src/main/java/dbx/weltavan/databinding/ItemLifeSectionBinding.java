/*
 * Wraps an inflated item_life_section layout, exposing a FrameLayout, a RecyclerView and a title
 * TextView beside the ConstraintLayout root. inflate builds the view tree and passes it to bind.
 * bind resolves each child by ID in a fixed order and either returns an instance with every field
 * set or throws.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemLifeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flShadow;

  @NonNull
  public final RecyclerView rvServices;

  @NonNull
  public final TextView tvSectionTitle;

  private ItemLifeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flShadow, @NonNull RecyclerView rvServices,
      @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.flShadow = flShadow;
    this.rvServices = rvServices;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLifeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLifeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the layout root, not parent. When
    // attachToParent is true, the root is added afterwards with the params the inflater derived
    // from parent.
    View root = inflater.inflate(R.layout.item_life_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLifeSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run fl_shadow, then rvServices, then tvSectionTitle, and id is overwritten before
    // each one, so the error names the first missing view. For example, a layout lacking
    // rvServices reports rvServices even if tvSectionTitle is also absent.
    missingId: {
      id = R.id.fl_shadow;
      FrameLayout flShadow = ViewBindings.findChildViewById(rootView, id);
      if (flShadow == null) {
        break missingId;
      }

      id = R.id.rvServices;
      RecyclerView rvServices = ViewBindings.findChildViewById(rootView, id);
      if (rvServices == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; otherwise a
      // ClassCastException is raised.
      return new ItemLifeSectionBinding((ConstraintLayout) rootView, flShadow, rvServices,
          tvSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
