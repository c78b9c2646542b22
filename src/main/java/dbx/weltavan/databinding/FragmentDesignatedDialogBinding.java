/*
 * Binds the fragment_designated_dialog layout, whose tab container, TabLayout, fragment container
 * and popup title bar are all required. inflate builds the tree under an optional parent and
 * passes its root to bind. bind resolves the four views in order and constructs the binding only
 * if none is missing; otherwise it throws, naming the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentDesignatedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by its own id, separately from tabLayout; bind does not check how the two are
   * nested.
   */
  @NonNull
  public final FrameLayout flTab;

  @NonNull
  public final FragmentContainerView fragmentContainerDesignated;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentDesignatedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTab, @NonNull FragmentContainerView fragmentContainerDesignated,
      @NonNull TabLayout tabLayout, @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.flTab = flTab;
    this.fragmentContainerDesignated = fragmentContainerDesignated;
    this.tabLayout = tabLayout;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignatedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignatedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens after inflation, so bind always
    // sees the layout root.
    View root = inflater.inflate(R.layout.fragment_designated_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignatedDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Order matters only for the error: with fl_tab and tab_layout both absent, the message names
    // fl_tab because it is checked first.
    missingId: {
      id = R.id.fl_tab;
      FrameLayout flTab = ViewBindings.findChildViewById(rootView, id);
      if (flTab == null) {
        break missingId;
      }

      id = R.id.fragment_container_designated;
      FragmentContainerView fragmentContainerDesignated = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerDesignated == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPopupTitle;
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here.
      return new FragmentDesignatedDialogBinding((ConstraintLayout) rootView, flTab,
          fragmentContainerDesignated, tabLayout, viewPopupTitle);
    }
    // getResourceName maps the id left by the break to a readable name, and concat appends it to
    // the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
