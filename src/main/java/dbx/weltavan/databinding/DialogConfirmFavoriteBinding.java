/*
 * Wraps the dialog_confirm_favorite layout so callers reach its two buttons, two text fields and
 * two images through typed fields instead of repeated ID lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind resolves every child before it calls the private
 * constructor, so each instance holds non-null references to all six views. bind also accepts a
 * tree inflated elsewhere, provided its root is a LinearLayout.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogConfirmFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmFavoriteCancel;

  @NonNull
  public final Button confirmFavoriteConfirm;

  @NonNull
  public final EditText confirmFavoriteMemo;

  @NonNull
  public final EditText confirmFavoriteName;

  @NonNull
  public final ImageView imgFavoriteMemo;

  @NonNull
  public final ImageView imgFavoriteName;

  private DialogConfirmFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull Button confirmFavoriteCancel, @NonNull Button confirmFavoriteConfirm,
      @NonNull EditText confirmFavoriteMemo, @NonNull EditText confirmFavoriteName,
      @NonNull ImageView imgFavoriteMemo, @NonNull ImageView imgFavoriteName) {
    this.rootView = rootView;
    this.confirmFavoriteCancel = confirmFavoriteCancel;
    this.confirmFavoriteConfirm = confirmFavoriteConfirm;
    this.confirmFavoriteMemo = confirmFavoriteMemo;
    this.confirmFavoriteName = confirmFavoriteName;
    this.imgFavoriteMemo = imgFavoriteMemo;
    this.imgFavoriteName = imgFavoriteName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the inflated root detached and without container layout params, so
    // the caller must place getRoot into a dialog or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false in this call, so the inflater returns the layout root rather
    // than the parent that bind needs. The parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_favorite, parent, false);
    if (attachToParent) {
      // Attaching is done here instead. With attachToParent true, parent must be non-null or this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the ID of the view
      // that was not found.
      id = R.id.confirm_favorite_cancel;
      Button confirmFavoriteCancel = ViewBindings.findChildViewById(rootView, id);
      if (confirmFavoriteCancel == null) {
        break missingId;
      }

      id = R.id.confirm_favorite_confirm;
      Button confirmFavoriteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (confirmFavoriteConfirm == null) {
        break missingId;
      }

      id = R.id.confirm_favorite_memo;
      EditText confirmFavoriteMemo = ViewBindings.findChildViewById(rootView, id);
      if (confirmFavoriteMemo == null) {
        break missingId;
      }

      id = R.id.confirm_favorite_name;
      EditText confirmFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (confirmFavoriteName == null) {
        break missingId;
      }

      id = R.id.img_favorite_memo;
      ImageView imgFavoriteMemo = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteMemo == null) {
        break missingId;
      }

      id = R.id.img_favorite_name;
      ImageView imgFavoriteName = ViewBindings.findChildViewById(rootView, id);
      if (imgFavoriteName == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast requires the layout root to be a
      // LinearLayout and throws ClassCastException for any other root type.
      return new DialogConfirmFavoriteBinding((LinearLayout) rootView, confirmFavoriteCancel,
          confirmFavoriteConfirm, confirmFavoriteMemo, confirmFavoriteName, imgFavoriteMemo,
          imgFavoriteName);
    }
    // getResourceName turns the integer ID into its full "package:type/entry" form so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
