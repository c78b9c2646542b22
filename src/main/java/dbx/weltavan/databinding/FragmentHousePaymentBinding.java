/*
 * Gives typed access to the views of the fragment_house_payment layout, including a nested binding
 * for an included invoice view. Both inflate methods end in bind, which looks up each required
 * child by id in a fixed order and wraps the invoice view in its own binding. It calls the private
 * constructor only when all were found; otherwise the first missing id ends in an exception naming
 * it. getRoot and clHousePayment return the same root object.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.EmptyHousekeepingView;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentHousePaymentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    /**
     * Not a child: bind fills it by casting the root itself, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout clHousePayment;

    @NonNull
    public final ConstraintLayout clNextBtn;

    @NonNull
    public final FragmentContainerView detailFragment;

    @NonNull
    public final EmptyHousekeepingView emptyDiscount;

    /**
     * Holds a ViewHouseInvoiceBinding built in bind from the view found under house_invoice,
     * rather than that view itself.
     */
    @NonNull
    public final ViewHouseInvoiceBinding houseInvoice;

    @NonNull
    public final FragmentContainerView paymentFragment;

    @NonNull
    public final View redeemEmptyView;

    @NonNull
    public final FragmentContainerView redeemFragment;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TitleBarSubView titleBar;

    @NonNull
    public final View viewEmpty;

    @NonNull
    public final View viewEmptyLine;

    /**
     * Private so only bind creates instances; it stores each argument in the matching field
     * unchanged.
     */
    private FragmentHousePaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
            @NonNull ConstraintLayout clHousePayment, @NonNull ConstraintLayout clNextBtn,
            @NonNull FragmentContainerView detailFragment, @NonNull EmptyHousekeepingView emptyDiscount,
            @NonNull ViewHouseInvoiceBinding houseInvoice, @NonNull FragmentContainerView paymentFragment,
            @NonNull View redeemEmptyView, @NonNull FragmentContainerView redeemFragment,
            @NonNull ScrollView scrollView, @NonNull TitleBarSubView titleBar, @NonNull View viewEmpty,
            @NonNull View viewEmptyLine) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clHousePayment = clHousePayment;
        this.clNextBtn = clNextBtn;
        this.detailFragment = detailFragment;
        this.emptyDiscount = emptyDiscount;
        this.houseInvoice = houseInvoice;
        this.paymentFragment = paymentFragment;
        this.redeemEmptyView = redeemEmptyView;
        this.redeemFragment = redeemFragment;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.viewEmpty = viewEmpty;
        this.viewEmptyLine = viewEmptyLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHousePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHousePaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout root, which bind needs;
        // when attachToParent is true the root is added to parent afterwards, so parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.fragment_house_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHousePaymentBinding bind(@NonNull View rootView) {
        int id;
        // The label shares its name with the String declared after the block; Java keeps labels
        // and variables apart, so any break here jumps to that code with id still holding the
        // failed lookup.
        missingId:
        {
            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // The root is cast here, after btn_next was found, so a missing btn_next is reported
            // as a missing view even when the root is not a ConstraintLayout; a wrong root type
            // otherwise fails here with ClassCastException before any later lookup.
            ConstraintLayout clHousePayment = (ConstraintLayout) rootView;

            id = R.id.cl_next_btn;
            ConstraintLayout clNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (clNextBtn == null) {
                break missingId;
            }

            id = R.id.detail_fragment;
            FragmentContainerView detailFragment = ViewBindings.findChildViewById(rootView, id);
            if (detailFragment == null) {
                break missingId;
            }

            id = R.id.empty_discount;
            EmptyHousekeepingView emptyDiscount = ViewBindings.findChildViewById(rootView, id);
            if (emptyDiscount == null) {
                break missingId;
            }

            id = R.id.house_invoice;
            // Looked up as a plain View because only ViewHouseInvoiceBinding.bind uses it; the
            // null check keeps a missing include from reaching that call and reports it under
            // house_invoice instead.
            View houseInvoice = ViewBindings.findChildViewById(rootView, id);
            if (houseInvoice == null) {
                break missingId;
            }
            ViewHouseInvoiceBinding binding_houseInvoice = ViewHouseInvoiceBinding.bind(houseInvoice);

            id = R.id.payment_fragment;
            FragmentContainerView paymentFragment = ViewBindings.findChildViewById(rootView, id);
            if (paymentFragment == null) {
                break missingId;
            }

            id = R.id.redeem_empty_view;
            View redeemEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (redeemEmptyView == null) {
                break missingId;
            }

            id = R.id.redeem_fragment;
            FragmentContainerView redeemFragment = ViewBindings.findChildViewById(rootView, id);
            if (redeemFragment == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBarSubView titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_empty;
            View viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            id = R.id.view_empty_line;
            View viewEmptyLine = ViewBindings.findChildViewById(rootView, id);
            if (viewEmptyLine == null) {
                break missingId;
            }

            return new FragmentHousePaymentBinding((ConstraintLayout) rootView, btnNext, clHousePayment, clNextBtn,
                    detailFragment, emptyDiscount, binding_houseInvoice, paymentFragment, redeemEmptyView, redeemFragment,
                    scrollView, titleBar, viewEmpty, viewEmptyLine);
        }
        // For example, if every view up to redeem_fragment is found but the scroll view is not, id
        // holds R.id.scrollView and the message ends with its package:id/scrollView name; later
        // ids are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
