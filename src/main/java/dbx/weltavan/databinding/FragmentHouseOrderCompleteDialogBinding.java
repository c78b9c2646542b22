/*
 * Gives typed, non-null access to the views of the fragment_house_order_complete_dialog layout, so
 * code using it needs no lookups of its own. The two inflate methods create the view tree and both
 * end in bind, which can also be called on a tree inflated elsewhere. bind looks up each required
 * child by id in a fixed order. It reaches the private constructor only when every one was found,
 * and otherwise throws an exception naming the first missing id. The fields never change
 * afterwards, and getRoot returns the same root the lookups ran against.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.ServiceTitleView;
import dbx.weltavan.v9.base.widget.TitleBarView;

public final class FragmentHouseOrderCompleteDialogBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the very object passed to bind, not a
     * child of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Like every view field below, final and non-null: bind calls the constructor only after all
     * lookups succeeded, so holders of a binding can use these without null checks.
     */
    @NonNull
    public final TextView addressContent;

    @NonNull
    public final TextView addressTitle;

    @NonNull
    public final TextView amountContent;

    @NonNull
    public final TextView amountTitle;

    @NonNull
    public final Button btnAttention;

    @NonNull
    public final Button btnCheckOrder;

    @NonNull
    public final ConstraintLayout clCheckOrder;

    @NonNull
    public final ConstraintLayout clService;

    /**
     * Declared as plain View, so only View methods are available on it without a cast, whatever
     * element the layout uses.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView emailContent;

    @NonNull
    public final TextView emailTitle;

    @NonNull
    public final TextView managerContent;

    @NonNull
    public final TextView managerInfoContent;

    @NonNull
    public final TextView managerInfoTitle;

    @NonNull
    public final TextView managerTitle;

    @NonNull
    public final TextView nameContent;

    @NonNull
    public final TextView nameTitle;

    @NonNull
    public final TextView noteContent;

    @NonNull
    public final TextView noteTitle;

    @NonNull
    public final TextView paymentStatusContent;

    @NonNull
    public final TextView paymentStatusTitle;

    @NonNull
    public final TextView phoneContent;

    @NonNull
    public final TextView phoneTitle;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView timeContent;

    @NonNull
    public final TextView timeTitle;

    /**
     * These two and viewPopupTitle are app widgets from the base widget package; the binding only
     * stores them and calls nothing on them, so their setup is left to the code that holds the
     * binding.
     */
    @NonNull
    public final ServiceTitleView titleHouseService;

    @NonNull
    public final ServiceTitleView titleOrderInfo;

    @NonNull
    public final TitleBarView viewPopupTitle;

    /**
     * Private so that instances come only from bind, which has already checked every argument; it
     * copies each argument into the field of the same name and does nothing else.
     */
    private FragmentHouseOrderCompleteDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView addressContent, @NonNull TextView addressTitle, @NonNull TextView amountContent,
            @NonNull TextView amountTitle, @NonNull Button btnAttention, @NonNull Button btnCheckOrder,
            @NonNull ConstraintLayout clCheckOrder, @NonNull ConstraintLayout clService, @NonNull View divider,
            @NonNull TextView emailContent, @NonNull TextView emailTitle, @NonNull TextView managerContent,
            @NonNull TextView managerInfoContent, @NonNull TextView managerInfoTitle,
            @NonNull TextView managerTitle, @NonNull TextView nameContent, @NonNull TextView nameTitle,
            @NonNull TextView noteContent, @NonNull TextView noteTitle, @NonNull TextView paymentStatusContent,
            @NonNull TextView paymentStatusTitle, @NonNull TextView phoneContent, @NonNull TextView phoneTitle,
            @NonNull ScrollView scrollView, @NonNull TextView timeContent, @NonNull TextView timeTitle,
            @NonNull ServiceTitleView titleHouseService, @NonNull ServiceTitleView titleOrderInfo,
            @NonNull TitleBarView viewPopupTitle) {
        this.rootView = rootView;
        this.addressContent = addressContent;
        this.addressTitle = addressTitle;
        this.amountContent = amountContent;
        this.amountTitle = amountTitle;
        this.btnAttention = btnAttention;
        this.btnCheckOrder = btnCheckOrder;
        this.clCheckOrder = clCheckOrder;
        this.clService = clService;
        this.divider = divider;
        this.emailContent = emailContent;
        this.emailTitle = emailTitle;
        this.managerContent = managerContent;
        this.managerInfoContent = managerInfoContent;
        this.managerInfoTitle = managerInfoTitle;
        this.managerTitle = managerTitle;
        this.nameContent = nameContent;
        this.nameTitle = nameTitle;
        this.noteContent = noteContent;
        this.noteTitle = noteTitle;
        this.paymentStatusContent = paymentStatusContent;
        this.paymentStatusTitle = paymentStatusTitle;
        this.phoneContent = phoneContent;
        this.phoneTitle = phoneTitle;
        this.scrollView = scrollView;
        this.timeContent = timeContent;
        this.timeTitle = timeTitle;
        this.titleHouseService = titleHouseService;
        this.titleOrderInfo = titleOrderInfo;
        this.viewPopupTitle = viewPopupTitle;
    }

    /**
     * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root's
     * concrete type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's layout_ attributes have no parent to build layout params
     * from, and the caller must place the root in a hierarchy itself.
     */
    @NonNull
    public static FragmentHouseOrderCompleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHouseOrderCompleteDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the layout's own root
        // rather than the parent, while a non-null parent still supplies the root's layout params;
        // attaching is done separately below so bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_house_order_complete_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHouseOrderCompleteDialogBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged by a failed one, so after leaving the block it
        // names the view that was missing, which the message after the block depends on.
        int id;
        // Labeled block used as a forward jump: any break skips the constructor call and lands on
        // the exception below, so the return inside runs only when every lookup found its view.
        findViewById:
        {
            id = R.id.address_content;
            // findChildViewById searches each of the root's children and their descendants, not
            // the root itself, and returns null when nothing matches or when the root is not a
            // ViewGroup, in which case this first check fails. Its result is cast to the declared
            // local type, so a view of another class under this id throws ClassCastException here
            // instead of being reported as missing.
            TextView addressContent = ViewBindings.findChildViewById(rootView, id);
            if (addressContent == null) {
                break findViewById;
            }

            id = R.id.address_title;
            TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
            if (addressTitle == null) {
                break findViewById;
            }

            id = R.id.amount_content;
            TextView amountContent = ViewBindings.findChildViewById(rootView, id);
            if (amountContent == null) {
                break findViewById;
            }

            id = R.id.amount_title;
            TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
            if (amountTitle == null) {
                break findViewById;
            }

            id = R.id.btn_attention;
            Button btnAttention = ViewBindings.findChildViewById(rootView, id);
            if (btnAttention == null) {
                break findViewById;
            }

            id = R.id.btn_check_order;
            Button btnCheckOrder = ViewBindings.findChildViewById(rootView, id);
            if (btnCheckOrder == null) {
                break findViewById;
            }

            id = R.id.cl_check_order;
            ConstraintLayout clCheckOrder = ViewBindings.findChildViewById(rootView, id);
            if (clCheckOrder == null) {
                break findViewById;
            }

            id = R.id.cl_service;
            ConstraintLayout clService = ViewBindings.findChildViewById(rootView, id);
            if (clService == null) {
                break findViewById;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break findViewById;
            }

            id = R.id.email_content;
            TextView emailContent = ViewBindings.findChildViewById(rootView, id);
            if (emailContent == null) {
                break findViewById;
            }

            id = R.id.email_title;
            TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break findViewById;
            }

            id = R.id.manager_content;
            TextView managerContent = ViewBindings.findChildViewById(rootView, id);
            if (managerContent == null) {
                break findViewById;
            }

            id = R.id.manager_info_content;
            TextView managerInfoContent = ViewBindings.findChildViewById(rootView, id);
            if (managerInfoContent == null) {
                break findViewById;
            }

            id = R.id.manager_info_title;
            TextView managerInfoTitle = ViewBindings.findChildViewById(rootView, id);
            if (managerInfoTitle == null) {
                break findViewById;
            }

            id = R.id.manager_title;
            TextView managerTitle = ViewBindings.findChildViewById(rootView, id);
            if (managerTitle == null) {
                break findViewById;
            }

            id = R.id.name_content;
            TextView nameContent = ViewBindings.findChildViewById(rootView, id);
            if (nameContent == null) {
                break findViewById;
            }

            id = R.id.name_title;
            TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
            if (nameTitle == null) {
                break findViewById;
            }

            id = R.id.note_content;
            TextView noteContent = ViewBindings.findChildViewById(rootView, id);
            if (noteContent == null) {
                break findViewById;
            }

            id = R.id.note_title;
            TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
            if (noteTitle == null) {
                break findViewById;
            }

            id = R.id.payment_status_content;
            TextView paymentStatusContent = ViewBindings.findChildViewById(rootView, id);
            if (paymentStatusContent == null) {
                break findViewById;
            }

            id = R.id.payment_status_title;
            TextView paymentStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (paymentStatusTitle == null) {
                break findViewById;
            }

            id = R.id.phone_content;
            TextView phoneContent = ViewBindings.findChildViewById(rootView, id);
            if (phoneContent == null) {
                break findViewById;
            }

            id = R.id.phone_title;
            TextView phoneTitle = ViewBindings.findChildViewById(rootView, id);
            if (phoneTitle == null) {
                break findViewById;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break findViewById;
            }

            id = R.id.time_content;
            TextView timeContent = ViewBindings.findChildViewById(rootView, id);
            if (timeContent == null) {
                break findViewById;
            }

            id = R.id.time_title;
            TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
            if (timeTitle == null) {
                break findViewById;
            }

            id = R.id.title_house_service;
            ServiceTitleView titleHouseService = ViewBindings.findChildViewById(rootView, id);
            if (titleHouseService == null) {
                break findViewById;
            }

            id = R.id.title_order_info;
            ServiceTitleView titleOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (titleOrderInfo == null) {
                break findViewById;
            }

            id = R.id.viewPopupTitle;
            TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
            if (viewPopupTitle == null) {
                break findViewById;
            }

            // The root is cast only here, after every child lookup, so a root that is not a
            // ConstraintLayout fails with ClassCastException rather than with the missing-view
            // exception.
            return new FragmentHouseOrderCompleteDialogBinding((ConstraintLayout) rootView, addressContent,
                    addressTitle, amountContent, amountTitle, btnAttention, btnCheckOrder, clCheckOrder, clService, divider,
                    emailContent, emailTitle, managerContent, managerInfoContent, managerInfoTitle, managerTitle, nameContent,
                    nameTitle, noteContent, noteTitle, paymentStatusContent, paymentStatusTitle, phoneContent, phoneTitle,
                    scrollView, timeContent, timeTitle, titleHouseService, titleOrderInfo, viewPopupTitle);
        }
        // getResourceName turns the saved id into its package:type/entry name. For example, if
        // address_content is found but address_title is not, id still holds R.id.address_title and
        // the message ends in that view's name; views later in the order are never checked, so
        // only the first missing one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, keeping bind's @NonNull contract: a caller gets
        // either a fully populated binding or this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
