/*
 * Binds the view_ctbcbank_binding layout to fifteen typed fields under a NestedScrollView root.
 * Either inflate overload builds the view tree and passes it to bind, which resolves each child by
 * id in a fixed order and builds the binding only when every lookup succeeds. The fields include
 * two TextInputEditText and TextInputLayout pairs, three plain EditText fields, an ImageView and
 * several TextViews and plain Views. Callers get the scroll container from getRoot and reach the
 * children through the public final fields.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

public final class ViewCtbcbankBindingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns this scroll container itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextInputEditText IDNumberEditText;

  @NonNull
  public final TextInputLayout IDNumberLayout;

  @NonNull
  public final TextInputEditText birthdayEditText;

  @NonNull
  public final TextInputLayout birthdayLayout;

  /**
   * Declared as a plain View, so any view class carrying this id satisfies the lookup; the typed
   * fields instead need a view of their declared class.
   */
  @NonNull
  public final View birthdayLayoutClickView;

  @NonNull
  public final View cardLineView;

  @NonNull
  public final LinearLayout cardNumberInputLayout;

  @NonNull
  public final TextView cardNumberTitle;

  @NonNull
  public final EditText edNum1;

  @NonNull
  public final EditText edNum2;

  @NonNull
  public final EditText edNum3;

  @NonNull
  public final ImageView ivClearCardNumber;

  @NonNull
  public final TextView tvCardNumberCount;

  @NonNull
  public final TextView tvCardNumberHint;

  @NonNull
  public final TextView tvCtbcPointHint;

  /**
   * Private, so instances come only from bind, which passes every argument only after its null
   * check has passed.
   */
  private ViewCtbcbankBindingBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText IDNumberEditText, @NonNull TextInputLayout IDNumberLayout,
      @NonNull TextInputEditText birthdayEditText, @NonNull TextInputLayout birthdayLayout,
      @NonNull View birthdayLayoutClickView, @NonNull View cardLineView,
      @NonNull LinearLayout cardNumberInputLayout, @NonNull TextView cardNumberTitle,
      @NonNull EditText edNum1, @NonNull EditText edNum2, @NonNull EditText edNum3,
      @NonNull ImageView ivClearCardNumber, @NonNull TextView tvCardNumberCount,
      @NonNull TextView tvCardNumberHint, @NonNull TextView tvCtbcPointHint) {
    this.rootView = rootView;
    this.IDNumberEditText = IDNumberEditText;
    this.IDNumberLayout = IDNumberLayout;
    this.birthdayEditText = birthdayEditText;
    this.birthdayLayout = birthdayLayout;
    this.birthdayLayoutClickView = birthdayLayoutClickView;
    this.cardLineView = cardLineView;
    this.cardNumberInputLayout = cardNumberInputLayout;
    this.cardNumberTitle = cardNumberTitle;
    this.edNum1 = edNum1;
    this.edNum2 = edNum2;
    this.edNum3 = edNum3;
    this.ivClearCardNumber = ivClearCardNumber;
    this.tvCardNumberCount = tvCardNumberCount;
    this.tvCardNumberHint = tvCardNumberHint;
    this.tvCtbcPointHint = tvCtbcPointHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached.
   */
  @NonNull
  public static ViewCtbcbankBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCtbcbankBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but attach false lets it create layout params for that parent
    // without adding the view; when attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.view_ctbcbank_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCtbcbankBindingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single exit for all fifteen checks: any null lookup breaks out
    // with id still set to the id that failed.
    missingId: {
      id = R.id.IDNumberEditText;
      // findChildViewById returns a generic type, so the value is cast to the declared class on
      // assignment; a view of another class under this id throws ClassCastException here instead
      // of breaking out.
      TextInputEditText IDNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (IDNumberEditText == null) {
        break missingId;
      }

      id = R.id.IDNumberLayout;
      TextInputLayout IDNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (IDNumberLayout == null) {
        break missingId;
      }

      id = R.id.birthdayEditText;
      TextInputEditText birthdayEditText = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEditText == null) {
        break missingId;
      }

      id = R.id.birthdayLayout;
      TextInputLayout birthdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthdayLayoutClickView;
      View birthdayLayoutClickView = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLayoutClickView == null) {
        break missingId;
      }

      id = R.id.cardLineView;
      View cardLineView = ViewBindings.findChildViewById(rootView, id);
      if (cardLineView == null) {
        break missingId;
      }

      id = R.id.cardNumberInputLayout;
      LinearLayout cardNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.cardNumberTitle;
      TextView cardNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberTitle == null) {
        break missingId;
      }

      // The three EditText lookups run in order, so if edNum2 and edNum3 were both absent, the
      // message would name edNum2.
      id = R.id.edNum1;
      EditText edNum1 = ViewBindings.findChildViewById(rootView, id);
      if (edNum1 == null) {
        break missingId;
      }

      id = R.id.edNum2;
      EditText edNum2 = ViewBindings.findChildViewById(rootView, id);
      if (edNum2 == null) {
        break missingId;
      }

      id = R.id.edNum3;
      EditText edNum3 = ViewBindings.findChildViewById(rootView, id);
      if (edNum3 == null) {
        break missingId;
      }

      id = R.id.ivClearCardNumber;
      ImageView ivClearCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardNumberCount;
      TextView tvCardNumberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberCount == null) {
        break missingId;
      }

      id = R.id.tvCardNumberHint;
      TextView tvCardNumberHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumberHint == null) {
        break missingId;
      }

      // The resource id is spelled with underscores while the field is camel case, so the layout
      // id and this lookup must be kept in step by hand.
      id = R.id.tv_ctbc_point_hint;
      TextView tvCtbcPointHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCtbcPointHint == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views; the cast requires the layout root to
      // be a NestedScrollView and throws ClassCastException otherwise.
      return new ViewCtbcbankBindingBinding((NestedScrollView) rootView, IDNumberEditText,
          IDNumberLayout, birthdayEditText, birthdayLayout, birthdayLayoutClickView, cardLineView,
          cardNumberInputLayout, cardNumberTitle, edNum1, edNum2, edNum3, ivClearCardNumber,
          tvCardNumberCount, tvCardNumberHint, tvCtbcPointHint);
    }
    // Reached only through a break. The message reads like "Missing required view with ID:
    // dbx.weltavan:id/edNum2".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as NullPointerException carrying the resource name, not
    // as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
