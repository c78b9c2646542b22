/*
 * Wraps the activity_business_signing_transaction layout: a ConstraintLayout root holding a
 * confirm button, an EditText, a TextInputLayout, a back image, a LinearLayout and a Toolbar. The
 * inflate methods build the tree and hand its root to bind. bind looks up each required id in
 * order, and any missing one makes it throw. Unlike the other fields, relativeLayout4 is not
 * looked up: it is the root itself. Both it and getRoot therefore return the same object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivityBusinessSigningTransactionBinding implements ViewBinding {
  /**
   * Same instance as relativeLayout4; both come from the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSigningConfirm;

  @NonNull
  public final EditText edSigningTransaction;

  @NonNull
  public final ImageView ivSigningBack;

  @NonNull
  public final LinearLayout layout;

  /**
   * Not a child view: bind assigns the root here, so changes made through this field affect the
   * whole layout root.
   */
  @NonNull
  public final ConstraintLayout relativeLayout4;

  @NonNull
  public final Toolbar signingToolbar;

  /**
   * Found by its own id, separately from edSigningTransaction; this class does not check that the
   * EditText sits inside this TextInputLayout.
   */
  @NonNull
  public final TextInputLayout tilSigningTransaction;

  /**
   * Private, so construction goes through bind, which passes the root twice, as rootView and as
   * relativeLayout4.
   */
  private ActivityBusinessSigningTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSigningConfirm, @NonNull EditText edSigningTransaction,
      @NonNull ImageView ivSigningBack, @NonNull LinearLayout layout,
      @NonNull ConstraintLayout relativeLayout4, @NonNull Toolbar signingToolbar,
      @NonNull TextInputLayout tilSigningTransaction) {
    this.rootView = rootView;
    this.btnSigningConfirm = btnSigningConfirm;
    this.edSigningTransaction = edSigningTransaction;
    this.ivSigningBack = ivSigningBack;
    this.layout = layout;
    this.relativeLayout4 = relativeLayout4;
    this.signingToolbar = signingToolbar;
    this.tilSigningTransaction = tilSigningTransaction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessSigningTransactionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so no parent LayoutParams are derived for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningTransactionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root for bind; a
    // supplied parent is used only to create matching LayoutParams until the manual attach below.
    View root = inflater.inflate(R.layout.activity_business_signing_transaction, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view; the
    // lookups stop there, and later views are not checked.
    missingId: {
      id = R.id.btn_signing_confirm;
      Button btnSigningConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnSigningConfirm == null) {
        break missingId;
      }

      id = R.id.ed_signing_transaction;
      EditText edSigningTransaction = ViewBindings.findChildViewById(rootView, id);
      if (edSigningTransaction == null) {
        break missingId;
      }

      id = R.id.iv_signing_back;
      ImageView ivSigningBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSigningBack == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root itself, not a lookup; id is not updated here, so this step can only fail by
      // ClassCastException if the root is not a ConstraintLayout, never by breaking out.
      ConstraintLayout relativeLayout4 = (ConstraintLayout) rootView;

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      id = R.id.til_signing_transaction;
      // A view with this id but of another class fails at this assignment with ClassCastException,
      // because the generic result is cast to TextInputLayout here.
      TextInputLayout tilSigningTransaction = ViewBindings.findChildViewById(rootView, id);
      if (tilSigningTransaction == null) {
        break missingId;
      }

      return new ActivityBusinessSigningTransactionBinding((ConstraintLayout) rootView,
          btnSigningConfirm, edSigningTransaction, ivSigningBack, layout, relativeLayout4,
          signingToolbar, tilSigningTransaction);
    }
    // Reached only by a break; the numeric id becomes its "package:type/entry" name in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
