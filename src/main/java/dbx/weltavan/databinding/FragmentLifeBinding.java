/*
 * Holds the root ConstraintLayout of the life screen layout and five views inside it: an empty
 * state view, a progress bar, a list and two banner widgets. inflate creates the tree from
 * R.layout.fragment_life and passes its root straight to bind. bind resolves each view by id and
 * builds the binding, or throws a NullPointerException that names the first id it cannot find.
 * Once built, the fields are final and are never looked up again.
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
import dbx.weltavan.v9.base.widget.EmptyContentView;
import dbx.weltavan.v9.base.widget.bannerboards.BannerBoardsView;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;

public final class FragmentLifeBinding implements ViewBinding {
  /**
   * Private, so the root is exposed only through getRoot, which keeps the ConstraintLayout type
   * for callers.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyContentView emptyContentView;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RecyclerView rvLifeService;

  @NonNull
  public final BannerBoardsView viewBannerBoards;

  @NonNull
  public final BannerPagesView viewBannerPages;

  /**
   * Only bind calls this constructor, so every field is guaranteed non-null by the time a caller
   * sees the object.
   */
  private FragmentLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyContentView emptyContentView, @NonNull ProgressBar loadingBar,
      @NonNull RecyclerView rvLifeService, @NonNull BannerBoardsView viewBannerBoards,
      @NonNull BannerPagesView viewBannerPages) {
    this.rootView = rootView;
    this.emptyContentView = emptyContentView;
    this.loadingBar = loadingBar;
    this.rvLifeService = rvLifeService;
    this.viewBannerBoards = viewBannerBoards;
    this.viewBannerPages = viewBannerPages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent. Attaching it is left to the caller, for example
    // a fragment returning getRoot() from onCreateView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so parent contributes only layout params. addView below
    // attaches the view explicitly, and it throws if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLifeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first one that fails breaks out with id set. For
    // instance, a missing loadingBar leaves id at R.id.loadingBar, and rvLifeService,
    // viewBannerBoards and viewBannerPages are never looked up.
    missingId: {
      id = R.id.emptyContentView;
      // The target type comes from the variable, so a view with this id that is not an
      // EmptyContentView fails with a ClassCastException rather than taking the missing-view path.
      EmptyContentView emptyContentView = ViewBindings.findChildViewById(rootView, R.id.emptyContentView);
      if (emptyContentView == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loadingBar);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.rvLifeService;
      RecyclerView rvLifeService = ViewBindings.findChildViewById(rootView, R.id.rvLifeService);
      if (rvLifeService == null) {
        break missingId;
      }

      id = R.id.viewBannerBoards;
      BannerBoardsView viewBannerBoards = ViewBindings.findChildViewById(rootView, R.id.viewBannerBoards);
      if (viewBannerBoards == null) {
        break missingId;
      }

      id = R.id.viewBannerPages;
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, R.id.viewBannerPages);
      if (viewBannerPages == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast of rootView to ConstraintLayout fails
      // if the layout's root is a different class.
      return new FragmentLifeBinding((ConstraintLayout) rootView, emptyContentView, loadingBar,
          rvLifeService, viewBannerBoards, viewBannerPages);
    }
    // getResourceName gives the readable qualified name for id, so the exception says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
