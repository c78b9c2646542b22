/*
 * Binds the fragment_super_app_certification layout with plain view binding, without data binding.
 * bind looks up a RecyclerView and a nested toolbar view by id under the given root and wraps the
 * toolbar view in its own ToolbarCommonBinding. inflate builds the tree from the layout and then
 * calls bind, so both entry points share the same lookups and the same exception when an id is
 * absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentSuperAppCertificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCertified;

  @NonNull
  public final ToolbarCommonBinding standardToolbar;

  private FragmentSuperAppCertificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCertified, @NonNull ToolbarCommonBinding standardToolbar) {
    this.rootView = rootView;
    this.rvCertified = rvCertified;
    this.standardToolbar = standardToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuperAppCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSuperAppCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout's own root. Attaching is done
    // by hand below, and bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_super_app_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSuperAppCertificationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.rv_certified;
      // findChildViewById is generic, so a view with this id but of another class fails with
      // ClassCastException here rather than leading to the break.
      RecyclerView rvCertified = ViewBindings.findChildViewById(rootView, id);
      if (rvCertified == null) {
        break missingId;
      }

      id = R.id.standard_toolbar;
      View standardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (standardToolbar == null) {
        break missingId;
      }
      // The nested view is passed to ToolbarCommonBinding.bind, whose result becomes the
      // standardToolbar field.
      ToolbarCommonBinding binding_standardToolbar = ToolbarCommonBinding.bind(standardToolbar);

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentSuperAppCertificationBinding((ConstraintLayout) rootView, rvCertified,
          binding_standardToolbar);
    }
    // Reached only by a break. For example, if rv_certified is absent, the lookup for
    // standard_toolbar never runs and the message carries rv_certified's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
