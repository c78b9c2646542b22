/*
 * Holds the root ConstraintLayout of the history detail menu layout and nine views beneath it. A
 * binding is created either by inflating fragment_history_detail_menu_dialog or by wrapping a view
 * that is already inflated. Both inflate overloads end in bind. bind looks up every view by id
 * under the root and throws before anything is constructed if one is absent. There is no variable,
 * dirty state or rebind cycle: the references are found once and then stay fixed.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class FragmentHistoryDetailMenuDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns this same object typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCancel;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final TextView tvContactCS;

  @NonNull
  public final TextView tvDeleteHistory;

  @NonNull
  public final TextView tvScreenshot;

  @NonNull
  public final TextView tvServiceDesc;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Private, so instances come only from bind, and only after all nine lookups have succeeded.
   */
  private FragmentHistoryDetailMenuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCancel, @NonNull ConstraintLayout clMenu,
      @NonNull TextView tvContactCS, @NonNull TextView tvDeleteHistory, @NonNull TextView tvScreenshot,
      @NonNull TextView tvServiceDesc, @NonNull View viewLine, @NonNull View viewLine1,
      @NonNull View viewLine2) {
    this.rootView = rootView;
    this.clCancel = clCancel;
    this.clMenu = clMenu;
    this.tvContactCS = tvContactCS;
    this.tvDeleteHistory = tvDeleteHistory;
    this.tvScreenshot = tvScreenshot;
    this.tvServiceDesc = tvServiceDesc;
    this.viewLine = viewLine;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDetailMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: the result has no parent, and the caller must add getRoot() to one
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDetailMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only provides layout params, and the
    // view is added only when asked. If attachToParent is true while parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_history_detail_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDetailMenuDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding the id that was not found. For example, if clMenu is absent, clCancel has
    // already been found, id equals R.id.clMenu, and the lookups from tvContactCS onward never
    // run. Only the first missing view is reported, even if several are gone.
    missingId: {
      id = R.id.clCancel;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, for
      // the given id.
      ConstraintLayout clCancel = ViewBindings.findChildViewById(rootView, R.id.clCancel);
      if (clCancel == null) {
        break missingId;
      }

      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, R.id.clMenu);
      if (clMenu == null) {
        break missingId;
      }

      id = R.id.tvContactCS;
      TextView tvContactCS = ViewBindings.findChildViewById(rootView, R.id.tvContactCS);
      if (tvContactCS == null) {
        break missingId;
      }

      id = R.id.tvDeleteHistory;
      TextView tvDeleteHistory = ViewBindings.findChildViewById(rootView, R.id.tvDeleteHistory);
      if (tvDeleteHistory == null) {
        break missingId;
      }

      id = R.id.tvScreenshot;
      TextView tvScreenshot = ViewBindings.findChildViewById(rootView, R.id.tvScreenshot);
      if (tvScreenshot == null) {
        break missingId;
      }

      id = R.id.tvServiceDesc;
      TextView tvServiceDesc = ViewBindings.findChildViewById(rootView, R.id.tvServiceDesc);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, R.id.viewLine);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, R.id.viewLine1);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, R.id.viewLine2);
      if (viewLine2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Binding to a view of another
      // type throws ClassCastException here, after every lookup has already passed.
      return new FragmentHistoryDetailMenuDialogBinding((ConstraintLayout) rootView, clCancel,
          clMenu, tvContactCS, tvDeleteHistory, tvScreenshot, tvServiceDesc, viewLine, viewLine1,
          viewLine2);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message names
    // the missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
