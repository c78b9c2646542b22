/*
 * Binds the activity_manual_edit layout, whose RelativeLayout root holds twenty-three required
 * child views: edit fields, buttons, radio buttons, a MyRadioGroup, text labels, a check box, an
 * image and a DiscountOptionsLayout. inflate builds the tree from the resource and hands its root
 * to bind. bind looks up every child by ID in a fixed order and calls the private constructor only
 * when all lookups succeed. The first miss stops the search and raises a NullPointerException
 * naming that ID. Callers then reach the views through the public final fields and getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.MyRadioGroup;
import dbx.weltavan.views.callcar.DiscountOptionsLayout;

public final class ActivityManualEditBinding implements ViewBinding {
    /**
     * Top view of the layout, exposed only through getRoot. bind casts the view it is given to
     * RelativeLayout, so the layout's root must be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final CheckBox cbVoiceOn;

    @NonNull
    public final TextView creditCarDefault;

    @NonNull
    public final TextView creditChangeDefault;

    @NonNull
    public final TextView creditExpiredTv;

    @NonNull
    public final TextView happyGoDescription;

    @NonNull
    public final RadioButton happygo;

    @NonNull
    public final RadioButton happygoLimited;

    @NonNull
    public final RadioButton happygoUnlimited;

    @NonNull
    public final DiscountOptionsLayout layoutDiscountOpts;

    @NonNull
    public final LinearLayout llTicketLayout;

    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView numTv;

    @NonNull
    public final ImageView payBack;

    @NonNull
    public final RadioButton ticket;

    @NonNull
    public final MyRadioGroup ticketRadioGroup;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final RadioButton uupon;

    @NonNull
    public final Button waypayCancelBtn;

    @NonNull
    public final EditText waypayCarNumEdit;

    @NonNull
    public final Button waypayConfirmBtn;

    @NonNull
    public final EditText waypayMoneyEdit;

    @NonNull
    public final TextView waypayOrderDate;

    /**
     * Private so that bind is the only way to build an instance. It stores the references it is
     * given, so the views stay owned by their view tree and this object just points into it.
     */
    private ActivityManualEditBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnLayout, @NonNull CheckBox cbVoiceOn,
            @NonNull TextView creditCarDefault, @NonNull TextView creditChangeDefault,
            @NonNull TextView creditExpiredTv, @NonNull TextView happyGoDescription,
            @NonNull RadioButton happygo, @NonNull RadioButton happygoLimited,
            @NonNull RadioButton happygoUnlimited, @NonNull DiscountOptionsLayout layoutDiscountOpts,
            @NonNull LinearLayout llTicketLayout, @NonNull TextView moneyTv,
            @NonNull TextView numTv, @NonNull ImageView payBack, @NonNull RadioButton ticket,
            @NonNull MyRadioGroup ticketRadioGroup, @NonNull RelativeLayout toolbar,
            @NonNull RadioButton uupon, @NonNull Button waypayCancelBtn,
            @NonNull EditText waypayCarNumEdit, @NonNull Button waypayConfirmBtn,
            @NonNull EditText waypayMoneyEdit, @NonNull TextView waypayOrderDate) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.cbVoiceOn = cbVoiceOn;
        this.creditCarDefault = creditCarDefault;
        this.creditChangeDefault = creditChangeDefault;
        this.creditExpiredTv = creditExpiredTv;
        this.happyGoDescription = happyGoDescription;
        this.happygo = happygo;
        this.happygoLimited = happygoLimited;
        this.happygoUnlimited = happygoUnlimited;
        this.layoutDiscountOpts = layoutDiscountOpts;
        this.llTicketLayout = llTicketLayout;
        this.moneyTv = moneyTv;
        this.numTv = numTv;
        this.payBack = payBack;
        this.ticket = ticket;
        this.ticketRadioGroup = ticketRadioGroup;
        this.toolbar = toolbar;
        this.uupon = uupon;
        this.waypayCancelBtn = waypayCancelBtn;
        this.waypayCarNumEdit = waypayCarNumEdit;
        this.waypayConfirmBtn = waypayConfirmBtn;
        this.waypayMoneyEdit = waypayMoneyEdit;
        this.waypayOrderDate = waypayOrderDate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManualEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManualEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root with the parent's
        // layout params without adding it yet.
        View root = inflater.inflate(R.layout.activity_manual_edit, parent, false);
        // Adding the view here, instead of asking the inflater to attach it, keeps root pointing
        // at the layout's own top view, which is what bind needs. With attachToRoot true the
        // inflater would return parent instead. When attachToParent is true, parent must be
        // non-null or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityManualEditBinding bind(@NonNull View rootView) {
        // Each step stores the ID it is about to look up before checking the result, so after a
        // break id still holds the ID whose view was missing.
        int id;
        // Every break jumps past the return to the error code after the block, so the views found
        // so far are discarded. For example, if all views before toolbar exist but none has
        // R.id.toolbar, the search stops there and the message names the toolbar ID. Later IDs are
        // never checked, so only the first missing view is ever reported.
        missingId: {
            id = R.id.btn_layout;
            // findChildViewById searches below rootView, not rootView itself. A view found with
            // this ID but of another class fails the assignment with a ClassCastException rather
            // than returning null.
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.cb_voice_on;
            CheckBox cbVoiceOn = ViewBindings.findChildViewById(rootView, id);
            if (cbVoiceOn == null) {
                break missingId;
            }

            id = R.id.credit_car_default;
            TextView creditCarDefault = ViewBindings.findChildViewById(rootView, id);
            if (creditCarDefault == null) {
                break missingId;
            }

            id = R.id.credit_change_default;
            TextView creditChangeDefault = ViewBindings.findChildViewById(rootView, id);
            if (creditChangeDefault == null) {
                break missingId;
            }

            id = R.id.credit_expired_tv;
            TextView creditExpiredTv = ViewBindings.findChildViewById(rootView, id);
            if (creditExpiredTv == null) {
                break missingId;
            }

            id = R.id.happy_go_description;
            TextView happyGoDescription = ViewBindings.findChildViewById(rootView, id);
            if (happyGoDescription == null) {
                break missingId;
            }

            id = R.id.happygo;
            RadioButton happygo = ViewBindings.findChildViewById(rootView, id);
            if (happygo == null) {
                break missingId;
            }

            id = R.id.happygo_limited;
            RadioButton happygoLimited = ViewBindings.findChildViewById(rootView, id);
            if (happygoLimited == null) {
                break missingId;
            }

            id = R.id.happygo_unlimited;
            RadioButton happygoUnlimited = ViewBindings.findChildViewById(rootView, id);
            if (happygoUnlimited == null) {
                break missingId;
            }

            id = R.id.layout_discountOpts;
            // The layout must use this exact custom class under this ID, or the typed assignment
            // fails.
            DiscountOptionsLayout layoutDiscountOpts = ViewBindings.findChildViewById(rootView, id);
            if (layoutDiscountOpts == null) {
                break missingId;
            }

            id = R.id.ll_ticket_layout;
            LinearLayout llTicketLayout = ViewBindings.findChildViewById(rootView, id);
            if (llTicketLayout == null) {
                break missingId;
            }

            id = R.id.money_tv;
            TextView moneyTv = ViewBindings.findChildViewById(rootView, id);
            if (moneyTv == null) {
                break missingId;
            }

            id = R.id.num_tv;
            TextView numTv = ViewBindings.findChildViewById(rootView, id);
            if (numTv == null) {
                break missingId;
            }

            id = R.id.pay_back;
            ImageView payBack = ViewBindings.findChildViewById(rootView, id);
            if (payBack == null) {
                break missingId;
            }

            id = R.id.ticket;
            RadioButton ticket = ViewBindings.findChildViewById(rootView, id);
            if (ticket == null) {
                break missingId;
            }

            id = R.id.ticket_radio_group;
            // As above, the view with this ID must be a MyRadioGroup or a subclass of it.
            MyRadioGroup ticketRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (ticketRadioGroup == null) {
                break missingId;
            }

            id = R.id.toolbar;
            RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.uupon;
            RadioButton uupon = ViewBindings.findChildViewById(rootView, id);
            if (uupon == null) {
                break missingId;
            }

            id = R.id.waypay_cancel_btn;
            Button waypayCancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (waypayCancelBtn == null) {
                break missingId;
            }

            id = R.id.waypay_car_num_edit;
            EditText waypayCarNumEdit = ViewBindings.findChildViewById(rootView, id);
            if (waypayCarNumEdit == null) {
                break missingId;
            }

            id = R.id.waypay_confirm_btn;
            Button waypayConfirmBtn = ViewBindings.findChildViewById(rootView, id);
            if (waypayConfirmBtn == null) {
                break missingId;
            }

            id = R.id.waypay_money_edit;
            EditText waypayMoneyEdit = ViewBindings.findChildViewById(rootView, id);
            if (waypayMoneyEdit == null) {
                break missingId;
            }

            id = R.id.waypay_order_date;
            TextView waypayOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (waypayOrderDate == null) {
                break missingId;
            }

            // Reached only when all twenty-three lookups have found their views. The arguments
            // follow the constructor's parameter order, which matches the lookup order, so adding
            // a view means changing the fields, the constructor and this call together.
            return new ActivityManualEditBinding((RelativeLayout) rootView, btnLayout, cbVoiceOn,
                    creditCarDefault, creditChangeDefault, creditExpiredTv, happyGoDescription,
                    happygo, happygoLimited, happygoUnlimited, layoutDiscountOpts, llTicketLayout,
                    moneyTv, numTv, payBack, ticket, ticketRadioGroup, toolbar, uupon,
                    waypayCancelBtn, waypayCarNumEdit, waypayConfirmBtn, waypayMoneyEdit,
                    waypayOrderDate);
        }
        // getResourceName turns the numeric ID into its full package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A runtime exception, so callers that do not catch it fail while setting up the screen
        // instead of getting a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
