/*
 * Binds the fragment_favor_list_v9 layout, a constraint layout holding a progress bar, a recycler
 * view for the favor list and a title bar. Callers either use one of the inflate overloads, which
 * both end in bind, or pass an existing root to bind. bind requires all three children and throws
 * a NullPointerException naming the first missing ID, so a binding that gets built never holds a
 * null view.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentFavorListV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFavorList;

  @NonNull
  public final TitleBarSubView titleBar;

  /**
   * Private; bind is the only caller, after each view has been found.
   */
  private FragmentFavorListV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFavorList,
      @NonNull TitleBarSubView titleBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvFavorList = rvFavorList;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavorListV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavorListV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params, but the view is attached only by the addView
    // below, which fails on a null parent.
    View root = inflater.inflate(R.layout.fragment_favor_list_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavorListV9Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_favor_list;
      RecyclerView rvFavorList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorList == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new FragmentFavorListV9Binding((ConstraintLayout) rootView, progressBar, rvFavorList,
          titleBar);
    }
    // Turns the failed ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
