/*
 * Wraps the service-cell collection card layout, a RelativeLayout root whose only required child
 * is a RecyclerView. inflate builds the layout and passes it to bind. bind looks up the list by id
 * and throws with its resource name if it is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewServiceCellCollectionCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This class sets no adapter or layout manager on the list; the holder only exposes it.
   */
  @NonNull
  public final RecyclerView rvServiceCellCollection;

  private ViewServiceCellCollectionCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvServiceCellCollection) {
    this.rootView = rootView;
    this.rvServiceCellCollection = rvServiceCellCollection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceCellCollectionCardLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewServiceCellCollectionCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent can supply layout params. It is attached by
    // addView only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_service_cell_collection_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewServiceCellCollectionCardLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.rv_service_cell_collection;
      RecyclerView rvServiceCellCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvServiceCellCollection == null) {
        break missingId;
      }

      // Casting to RelativeLayout fails with ClassCastException if the bound view has another root
      // type.
      return new ViewServiceCellCollectionCardLayoutBinding((RelativeLayout) rootView,
          rvServiceCellCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
