/*
 * Gives typed access to the required views of the activity_business_signing_password layout:
 * inflate creates the tree and passes its root to bind. bind finds each view by ID in a fixed
 * order and throws on the first one missing. Each binding is immutable once built and holds only
 * references into the tree it was given.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ActivityBusinessSigningPasswordBinding implements ViewBinding {
  /**
   * bind requires this root to be a RelativeLayout and casts it without checking, partway through
   * its lookups.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnPwdConfirm;

  @NonNull
  public final EditText etPwdAgain;

  @NonNull
  public final EditText etPwdNew;

  @NonNull
  public final EditText etPwdOld;

  @NonNull
  public final ImageView ivPwdBack;

  @NonNull
  public final LinearLayout llPwdConfirm;

  @NonNull
  public final LinearLayout llPwdContainer;

  /**
   * Not found by ID: bind assigns the root itself, so this and getRoot return the same view.
   */
  @NonNull
  public final RelativeLayout rlPwdLayout;

  /**
   * An androidx.appcompat Toolbar; if the layout declared another type under signing_toolbar, the
   * assignment in bind would throw ClassCastException.
   */
  @NonNull
  public final Toolbar signingToolbar;

  @NonNull
  public final ScrollView svPwdContainer;

  @NonNull
  public final TextInputLayout tilPwdAgain;

  @NonNull
  public final TextInputLayout tilPwdNew;

  @NonNull
  public final TextInputLayout tilPwdOld;

  @NonNull
  public final TextView tvPwdPhone;

  /**
   * Reached only from bind after every lookup returns a view, which is what makes all fields
   * non-null.
   */
  private ActivityBusinessSigningPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnPwdConfirm, @NonNull EditText etPwdAgain, @NonNull EditText etPwdNew,
      @NonNull EditText etPwdOld, @NonNull ImageView ivPwdBack,
      @NonNull LinearLayout llPwdConfirm, @NonNull LinearLayout llPwdContainer,
      @NonNull RelativeLayout rlPwdLayout, @NonNull Toolbar signingToolbar,
      @NonNull ScrollView svPwdContainer, @NonNull TextInputLayout tilPwdAgain,
      @NonNull TextInputLayout tilPwdNew, @NonNull TextInputLayout tilPwdOld,
      @NonNull TextView tvPwdPhone) {
    this.rootView = rootView;
    this.btnPwdConfirm = btnPwdConfirm;
    this.etPwdAgain = etPwdAgain;
    this.etPwdNew = etPwdNew;
    this.etPwdOld = etPwdOld;
    this.ivPwdBack = ivPwdBack;
    this.llPwdConfirm = llPwdConfirm;
    this.llPwdContainer = llPwdContainer;
    this.rlPwdLayout = rlPwdLayout;
    this.signingToolbar = signingToolbar;
    this.svPwdContainer = svPwdContainer;
    this.tilPwdAgain = tilPwdAgain;
    this.tilPwdNew = tilPwdNew;
    this.tilPwdOld = tilPwdOld;
    this.tvPwdPhone = tvPwdPhone;
  }

  /**
   * Returns the RelativeLayout type so callers need no cast to use it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityBusinessSigningPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessSigningPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach=false gives the root the parent's layout params while
    // leaving attachment to addView; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_business_signing_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessSigningPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with id still holding
    // the ID that failed, checked in field order from btn_pwd_confirm to tv_pwd_phone.
    missingId: {
      id = R.id.btn_pwd_confirm;
      Button btnPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnPwdConfirm == null) {
        break missingId;
      }

      id = R.id.et_pwd_again;
      EditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
        break missingId;
      }

      id = R.id.et_pwd_new;
      EditText etPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (etPwdNew == null) {
        break missingId;
      }

      id = R.id.et_pwd_old;
      EditText etPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etPwdOld == null) {
        break missingId;
      }

      id = R.id.iv_pwd_back;
      ImageView ivPwdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdBack == null) {
        break missingId;
      }

      id = R.id.ll_pwd_confirm;
      LinearLayout llPwdConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llPwdConfirm == null) {
        break missingId;
      }

      id = R.id.ll_pwd_container;
      LinearLayout llPwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPwdContainer == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after seven lookups
      // have already run.
      RelativeLayout rlPwdLayout = (RelativeLayout) rootView;

      id = R.id.signing_toolbar;
      Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signingToolbar == null) {
        break missingId;
      }

      id = R.id.sv_pwd_container;
      ScrollView svPwdContainer = ViewBindings.findChildViewById(rootView, id);
      if (svPwdContainer == null) {
        break missingId;
      }

      id = R.id.til_pwd_again;
      TextInputLayout tilPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (tilPwdAgain == null) {
        break missingId;
      }

      id = R.id.til_pwd_new;
      TextInputLayout tilPwdNew = ViewBindings.findChildViewById(rootView, id);
      if (tilPwdNew == null) {
        break missingId;
      }

      id = R.id.til_pwd_old;
      TextInputLayout tilPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (tilPwdOld == null) {
        break missingId;
      }

      id = R.id.tv_pwd_phone;
      TextView tvPwdPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdPhone == null) {
        break missingId;
      }

      return new ActivityBusinessSigningPasswordBinding((RelativeLayout) rootView, btnPwdConfirm,
          etPwdAgain, etPwdNew, etPwdOld, ivPwdBack, llPwdConfirm, llPwdContainer, rlPwdLayout,
          signingToolbar, svPwdContainer, tilPwdAgain, tilPwdNew, tilPwdOld, tvPwdPhone);
    }
    // Converts the failed ID to its resource name so the thrown message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
