/*
 * Holds the content and title text views and the spacer view of an item_house_order_detail_content
 * row, together with its LinearLayout root. inflate creates the tree, attaches it only on request
 * and calls bind. bind finds each id in turn and either builds the holder or throws with the
 * resource name of the first missing id. The fields are final and set once, so the holder stays
 * tied to one view tree.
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

/**
 * Holds the views of item_house_order_detail_content. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemHouseOrderDetailContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView title;

  @NonNull
  public final View viewMargin;

  private ItemHouseOrderDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content,
      @NonNull TextView title,
      @NonNull View viewMargin) {
    this.rootView = rootView;
    this.content = content;
    this.title = title;
    this.viewMargin = viewMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHouseOrderDetailContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHouseOrderDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even though the inflater never attaches the root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_house_order_detail_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHouseOrderDetailContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_margin;
      View viewMargin = ViewBindings.findChildViewById(rootView, id);
      if (viewMargin == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point. For example, a layout with content and
      // title but no view_margin breaks out on the third lookup, and the message names
      // view_margin.
      return new ItemHouseOrderDetailContentBinding((LinearLayout) rootView, content, title, viewMargin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
