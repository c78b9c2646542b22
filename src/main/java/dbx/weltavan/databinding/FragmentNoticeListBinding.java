/*
 * Holds typed references to a fragment layout's root FrameLayout and its single list section.
 * inflate builds the view tree from R.layout.fragment_notice_list and passes the root to bind.
 * bind finds the list section by ID, binds it as a ViewNoticeListBinding, and throws if it is
 * absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentNoticeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewNoticeListBinding layoutList;

  private FragmentNoticeListBinding(@NonNull FrameLayout rootView,
      @NonNull ViewNoticeListBinding layoutList) {
    this.rootView = rootView;
    this.layoutList = layoutList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root to parent by hand afterward, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoticeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child when it is missing.
    int id;
    missingId: {
      id = R.id.layout_list;
      View layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }
      // The nested binding checks the list section's own children, so a failure inside that
      // section surfaces from this call.
      ViewNoticeListBinding binding_layoutList = ViewNoticeListBinding.bind(layoutList);

      // The root must be a FrameLayout, or this cast fails with ClassCastException.
      return new FragmentNoticeListBinding((FrameLayout) rootView, binding_layoutList);
    }
    // Reached only when layout_list is absent. The resource name of that ID goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
