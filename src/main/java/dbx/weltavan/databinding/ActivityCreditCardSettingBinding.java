/*
 * Binds the inflated activity_credit_card_setting layout to typed fields, so callers reach its
 * fifteen named child views without repeated lookups. Callers either use one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves every child by resource ID before calling the private constructor. As a result, an
 * instance exists only when all fifteen views were found with the expected types; otherwise an
 * exception is thrown before any object is built. The fields hold references to the live views in
 * the hierarchy.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import dbx.weltavan.R;

public final class ActivityCreditCardSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bankLayout;

  @NonNull
  public final LinearLayout creditAddLayout;

  @NonNull
  public final ImageView creditBack;

  @NonNull
  public final ScrollView creditContent;

  @NonNull
  public final TextView creditEdit;

  @NonNull
  public final TextView creditNoCard;

  @NonNull
  public final LinearLayout creditQueryLayout;

  @NonNull
  public final LinearLayout creditScanLayout;

  @NonNull
  public final RecyclerView creditSettingBankList;

  @NonNull
  public final RecyclerView creditSettingCardList;

  /**
   * The view with credit_toolbar must be the AppCompat Toolbar class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar creditToolbar;

  @NonNull
  public final FlexboxLayout optionLayout;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final LinearLayout ticketDiscountLayout;

  /**
   * Only bind calls this, and only after every lookup succeeded, so every field stays non-null for
   * the object's whole life. Arguments are positional: swapping two same-typed ones, such as the
   * two RecyclerView lists or textView38 and textView42, would still compile but bind the wrong
   * views.
   */
  private ActivityCreditCardSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bankLayout, @NonNull LinearLayout creditAddLayout,
      @NonNull ImageView creditBack, @NonNull ScrollView creditContent,
      @NonNull TextView creditEdit, @NonNull TextView creditNoCard,
      @NonNull LinearLayout creditQueryLayout, @NonNull LinearLayout creditScanLayout,
      @NonNull RecyclerView creditSettingBankList, @NonNull RecyclerView creditSettingCardList,
      @NonNull androidx.appcompat.widget.Toolbar creditToolbar, @NonNull FlexboxLayout optionLayout,
      @NonNull TextView textView38, @NonNull TextView textView42,
      @NonNull LinearLayout ticketDiscountLayout) {
    this.rootView = rootView;
    this.bankLayout = bankLayout;
    this.creditAddLayout = creditAddLayout;
    this.creditBack = creditBack;
    this.creditContent = creditContent;
    this.creditEdit = creditEdit;
    this.creditNoCard = creditNoCard;
    this.creditQueryLayout = creditQueryLayout;
    this.creditScanLayout = creditScanLayout;
    this.creditSettingBankList = creditSettingBankList;
    this.creditSettingCardList = creditSettingCardList;
    this.creditToolbar = creditToolbar;
    this.optionLayout = optionLayout;
    this.textView38 = textView38;
    this.textView42 = textView42;
    this.ticketDiscountLayout = ticketDiscountLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreditCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot turn the root element's layout attributes into
    // layout params; those are only settled once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreditCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params matching parent
    // without adding the view. bind therefore receives the layout's own root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_credit_card_setting, parent, false);
    // attachToParent true requires a non-null parent, since parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreditCardSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out with id still holding the ID just tried. The block ends in a
    // return, so the code after it runs only after a break.
    missingId: {
      id = R.id.bank_layout;
      // findChildViewById searches the views below rootView, not rootView itself, and its result
      // is cast to the variable's declared type at this assignment.
      LinearLayout bankLayout = ViewBindings.findChildViewById(rootView, id);
      if (bankLayout == null) {
        break missingId;
      }

      id = R.id.credit_add_layout;
      LinearLayout creditAddLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditAddLayout == null) {
        break missingId;
      }

      id = R.id.credit_back;
      ImageView creditBack = ViewBindings.findChildViewById(rootView, id);
      if (creditBack == null) {
        break missingId;
      }

      id = R.id.credit_content;
      ScrollView creditContent = ViewBindings.findChildViewById(rootView, id);
      if (creditContent == null) {
        break missingId;
      }

      id = R.id.credit_edit;
      TextView creditEdit = ViewBindings.findChildViewById(rootView, id);
      if (creditEdit == null) {
        break missingId;
      }

      id = R.id.credit_no_card;
      TextView creditNoCard = ViewBindings.findChildViewById(rootView, id);
      if (creditNoCard == null) {
        break missingId;
      }

      id = R.id.credit_query_layout;
      LinearLayout creditQueryLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditQueryLayout == null) {
        break missingId;
      }

      id = R.id.credit_scan_layout;
      LinearLayout creditScanLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditScanLayout == null) {
        break missingId;
      }

      id = R.id.credit_setting_bank_list;
      RecyclerView creditSettingBankList = ViewBindings.findChildViewById(rootView, id);
      if (creditSettingBankList == null) {
        break missingId;
      }

      id = R.id.credit_setting_card_list;
      RecyclerView creditSettingCardList = ViewBindings.findChildViewById(rootView, id);
      if (creditSettingCardList == null) {
        break missingId;
      }

      id = R.id.credit_toolbar;
      androidx.appcompat.widget.Toolbar creditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (creditToolbar == null) {
        break missingId;
      }

      id = R.id.option_layout;
      FlexboxLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.ticket_discount_layout;
      LinearLayout ticketDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketDiscountLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // and it is reached only after all children were found.
      return new ActivityCreditCardSettingBinding((ConstraintLayout) rootView, bankLayout,
          creditAddLayout, creditBack, creditContent, creditEdit, creditNoCard, creditQueryLayout,
          creditScanLayout, creditSettingBankList, creditSettingCardList, creditToolbar,
          optionLayout, textView38, textView42, ticketDiscountLayout);
    }
    // Example: if bank_layout is found but credit_add_layout is not, id still equals
    // R.id.credit_add_layout, getResourceName turns it into a package:type/entry name for the
    // message, and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
