/*
 * Binds the dialog_meter_on_car layout, which has two text views and two buttons under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind looks up each view in
 * turn and either returns a binding with all four references set or throws NullPointerException
 * naming the first view that is absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogMeterOnCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogDeriveContext;

  /**
   * The field name is kept exactly as derived from the dialog_dervice_hint ID, so renaming it
   * means renaming that ID in the layout.
   */
  @NonNull
  public final TextView dialogDerviceHint;

  @NonNull
  public final Button dialogMeterOn;

  @NonNull
  public final Button dialogNoOn;

  private DialogMeterOnCarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogDeriveContext, @NonNull TextView dialogDerviceHint,
      @NonNull Button dialogMeterOn, @NonNull Button dialogNoOn) {
    this.rootView = rootView;
    this.dialogDeriveContext = dialogDeriveContext;
    this.dialogDerviceHint = dialogDerviceHint;
    this.dialogMeterOn = dialogMeterOn;
    this.dialogNoOn = dialogNoOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMeterOnCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMeterOnCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflater returns the layout root
    // itself.
    View root = inflater.inflate(R.layout.dialog_meter_on_car, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMeterOnCarBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Order matters only for reporting: if several views are absent, the earliest in this
      // sequence is the one named.
      id = R.id.dialog_derive_context;
      TextView dialogDeriveContext = ViewBindings.findChildViewById(rootView, id);
      if (dialogDeriveContext == null) {
        break missingId;
      }

      id = R.id.dialog_dervice_hint;
      TextView dialogDerviceHint = ViewBindings.findChildViewById(rootView, id);
      if (dialogDerviceHint == null) {
        break missingId;
      }

      id = R.id.dialog_meter_on;
      Button dialogMeterOn = ViewBindings.findChildViewById(rootView, id);
      if (dialogMeterOn == null) {
        break missingId;
      }

      id = R.id.dialog_no_on;
      Button dialogNoOn = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoOn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogMeterOnCarBinding((LinearLayout) rootView, dialogDeriveContext,
          dialogDerviceHint, dialogMeterOn, dialogNoOn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
