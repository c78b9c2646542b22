/*
 * Holds typed references to a ticket-detail layout's views. inflate loads the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind looks up eleven children by
 * ID in a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. The first child not found ends the lookup with a NullPointerException that names
 * the resource. Unlike the other bindings in this package, the popup title here is a TitleBarView
 * widget found directly, not a nested binding.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;
import dbx.weltavan.v9.base.widget.scrollView.MyV9ScrollView;

public final class FragmentTicketDetailDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project widget class; the view with the belowPrimaryButton ID must be of this type.
   */
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final RecyclerView rvTicketRule;

  /**
   * A project scroll-view class; the layout's scrollView ID must resolve to this type.
   */
  @NonNull
  public final MyV9ScrollView scrollView;

  /**
   * The ticket number, quota and source fields each come as a title and content pair of TextViews.
   */
  @NonNull
  public final TextView ticketNumberContent;

  @NonNull
  public final TextView ticketNumberTitle;

  @NonNull
  public final TextView ticketQuotaContent;

  @NonNull
  public final TextView ticketQuotaTitle;

  @NonNull
  public final TextView ticketSourceContent;

  @NonNull
  public final TextView ticketSourceTitle;

  @NonNull
  public final TextView ticketTitle;

  /**
   * A plain view reference, not an included-layout binding.
   */
  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentTicketDetailDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull RecyclerView rvTicketRule,
      @NonNull MyV9ScrollView scrollView, @NonNull TextView ticketNumberContent,
      @NonNull TextView ticketNumberTitle, @NonNull TextView ticketQuotaContent,
      @NonNull TextView ticketQuotaTitle, @NonNull TextView ticketSourceContent,
      @NonNull TextView ticketSourceTitle, @NonNull TextView ticketTitle,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.rvTicketRule = rvTicketRule;
    this.scrollView = scrollView;
    this.ticketNumberContent = ticketNumberContent;
    this.ticketNumberTitle = ticketNumberTitle;
    this.ticketQuotaContent = ticketQuotaContent;
    this.ticketQuotaTitle = ticketQuotaTitle;
    this.ticketSourceContent = ticketSourceContent;
    this.ticketSourceTitle = ticketSourceTitle;
    this.ticketTitle = ticketTitle;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root layout parameters are not taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. attachToParent set to true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.fragment_ticket_detail_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketDetailDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so it always names the view whose lookup failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the constructor call.
    missingId: {
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.rv_ticket_rule;
      RecyclerView rvTicketRule = ViewBindings.findChildViewById(rootView, id);
      if (rvTicketRule == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // findChildViewById returns the type expected by the assignment, so a view of another class
      // with this ID fails with ClassCastException.
      MyV9ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ticket_number_content;
      TextView ticketNumberContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberContent == null) {
        break missingId;
      }

      id = R.id.ticket_number_title;
      TextView ticketNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketNumberTitle == null) {
        break missingId;
      }

      id = R.id.ticket_quota_content;
      TextView ticketQuotaContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketQuotaContent == null) {
        break missingId;
      }

      id = R.id.ticket_quota_title;
      TextView ticketQuotaTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketQuotaTitle == null) {
        break missingId;
      }

      id = R.id.ticket_source_content;
      TextView ticketSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketSourceContent == null) {
        break missingId;
      }

      id = R.id.ticket_source_title;
      TextView ticketSourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketSourceTitle == null) {
        break missingId;
      }

      id = R.id.ticket_title;
      TextView ticketTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketTitle == null) {
        break missingId;
      }

      id = R.id.viewPopupTitle;
      // Looked up like any other child, with no nested bind call.
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root is another class fails
      // at this point.
      return new FragmentTicketDetailDialogBinding((ConstraintLayout) rootView, belowPrimaryButton,
          rvTicketRule, scrollView, ticketNumberContent, ticketNumberTitle, ticketQuotaContent,
          ticketQuotaTitle, ticketSourceContent, ticketSourceTitle, ticketTitle, viewPopupTitle);
    }
    // getResourceName gives the full package:type/entry form of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
