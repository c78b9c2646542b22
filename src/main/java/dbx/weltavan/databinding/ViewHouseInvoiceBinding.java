/*
 * Holds typed references to the twenty-four views of the view_house_invoice layout. These include
 * four ConstraintLayout sections, six RadioButtons in two RadioGroups, three text input layouts
 * with their edit fields, a DropdownOptionsView and a ServiceTitleView. inflate builds the layout,
 * can add it to a parent and then calls bind. bind looks up each child by id in a fixed order and
 * builds an instance only when all of them are found. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.DropdownOptionsView;
import dbx.weltavan.v9.base.widget.ServiceTitleView;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputEditText;
import dbx.weltavan.v9.base.widget.textinput.BaseTextInputLayout;

/**
 * Every public field is final and refers to a view under the root returned by getRoot, so the
 * references stay valid for as long as that view tree does.
 */
public final class ViewHouseInvoiceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * These four ConstraintLayout fields are child sections found by id, separate from the private
     * rootView, which is the layout's own root.
     */
    @NonNull
    public final ConstraintLayout clBusiness;

    @NonNull
    public final ConstraintLayout clCloudInvoice;

    @NonNull
    public final ConstraintLayout clDonate;

    @NonNull
    public final ConstraintLayout clPersonal;

    /**
     * DropdownOptionsView is a widget type defined in this program; this binding only finds it and
     * stores it.
     */
    @NonNull
    public final DropdownOptionsView donatePlan;

    /**
     * The edit fields and the BaseTextInputLayout fields further down are stored separately.
     * Callers can reach either one directly without walking up or down the view tree.
     */
    @NonNull
    public final BaseTextInputEditText etBusinessName;

    @NonNull
    public final BaseTextInputEditText etBusinessNumber;

    @NonNull
    public final BaseTextInputEditText etCloudInvoice;

    /**
     * The four radioButton fields and rbPeople and rbPhone are all plain RadioButtons. Which group
     * each belongs to is set in the layout, not here.
     */
    @NonNull
    public final RadioButton radioButtonBusiness;

    @NonNull
    public final RadioButton radioButtonCloudInvoice;

    @NonNull
    public final RadioButton radioButtonDonate;

    @NonNull
    public final RadioButton radioButtonPersonal;

    @NonNull
    public final RadioButton rbPeople;

    @NonNull
    public final RadioButton rbPhone;

    /**
     * Two separate RadioGroups, so a check in one does not clear a selection in the other.
     */
    @NonNull
    public final RadioGroup rgCloudInvoice;

    @NonNull
    public final RadioGroup rgInvoice;

    /**
     * ServiceTitleView is a widget type defined in this program; only its reference is kept here.
     */
    @NonNull
    public final ServiceTitleView serviceTitle;

    @NonNull
    public final BaseTextInputLayout tilBusinessName;

    @NonNull
    public final BaseTextInputLayout tilBusinessNumber;

    @NonNull
    public final BaseTextInputLayout tilCloudInvoice;

    @NonNull
    public final TextView tvBusiness;

    @NonNull
    public final TextView tvCloudInvoice;

    @NonNull
    public final TextView tvDonate;

    @NonNull
    public final TextView tvPersonal;

    /**
     * Private, so instances come only from bind, after every one of the twenty-four children has
     * been checked for null.
     */
    private ViewHouseInvoiceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBusiness, @NonNull ConstraintLayout clCloudInvoice,
            @NonNull ConstraintLayout clDonate, @NonNull ConstraintLayout clPersonal,
            @NonNull DropdownOptionsView donatePlan, @NonNull BaseTextInputEditText etBusinessName,
            @NonNull BaseTextInputEditText etBusinessNumber,
            @NonNull BaseTextInputEditText etCloudInvoice, @NonNull RadioButton radioButtonBusiness,
            @NonNull RadioButton radioButtonCloudInvoice, @NonNull RadioButton radioButtonDonate,
            @NonNull RadioButton radioButtonPersonal, @NonNull RadioButton rbPeople,
            @NonNull RadioButton rbPhone, @NonNull RadioGroup rgCloudInvoice,
            @NonNull RadioGroup rgInvoice, @NonNull ServiceTitleView serviceTitle,
            @NonNull BaseTextInputLayout tilBusinessName,
            @NonNull BaseTextInputLayout tilBusinessNumber,
            @NonNull BaseTextInputLayout tilCloudInvoice, @NonNull TextView tvBusiness,
            @NonNull TextView tvCloudInvoice, @NonNull TextView tvDonate,
            @NonNull TextView tvPersonal) {
        this.rootView = rootView;
        this.clBusiness = clBusiness;
        this.clCloudInvoice = clCloudInvoice;
        this.clDonate = clDonate;
        this.clPersonal = clPersonal;
        this.donatePlan = donatePlan;
        this.etBusinessName = etBusinessName;
        this.etBusinessNumber = etBusinessNumber;
        this.etCloudInvoice = etCloudInvoice;
        this.radioButtonBusiness = radioButtonBusiness;
        this.radioButtonCloudInvoice = radioButtonCloudInvoice;
        this.radioButtonDonate = radioButtonDonate;
        this.radioButtonPersonal = radioButtonPersonal;
        this.rbPeople = rbPeople;
        this.rbPhone = rbPhone;
        this.rgCloudInvoice = rgCloudInvoice;
        this.rgInvoice = rgInvoice;
        this.serviceTitle = serviceTitle;
        this.tilBusinessName = tilBusinessName;
        this.tilBusinessNumber = tilBusinessNumber;
        this.tilCloudInvoice = tilCloudInvoice;
        this.tvBusiness = tvBusiness;
        this.tvCloudInvoice = tvCloudInvoice;
        this.tvDonate = tvDonate;
        this.tvPersonal = tvPersonal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received after the cast, which is the view a
        // caller would add to a window or parent.
        return rootView;
    }

    @NonNull
    public static ViewHouseInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and no parent-based layout params
        // are made for it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewHouseInvoiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater. With true it would return the parent instead of
        // the layout root, and bind would then look for children in the wrong view.
        View root = inflater.inflate(R.layout.view_house_invoice, parent, false);
        // A true attachToParent with a null parent makes addView throw a NullPointerException, so
        // callers asking to attach must pass a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the twenty-four children in declaration order, each one below rootView. Because the
     * first failure stops the search, only one missing id is ever reported. For example, if
     * rb_phone is missing, thirteen lookups succeed, the fourteenth fails, and rb_phone is named
     * even if later ids are also missing.
     */
    @NonNull
    public static ViewHouseInvoiceBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be named in the exception.
        int id;
        // Every break in this labelled block jumps past the return, straight to the exception
        // code. id still holds the lookup that failed.
        missingId: {
            id = R.id.cl_business;
            ConstraintLayout clBusiness = ViewBindings.findChildViewById(rootView, id);
            if (clBusiness == null) {
                break missingId;
            }

            id = R.id.cl_cloud_invoice;
            ConstraintLayout clCloudInvoice = ViewBindings.findChildViewById(rootView, id);
            if (clCloudInvoice == null) {
                break missingId;
            }

            id = R.id.cl_donate;
            ConstraintLayout clDonate = ViewBindings.findChildViewById(rootView, id);
            if (clDonate == null) {
                break missingId;
            }

            id = R.id.cl_personal;
            ConstraintLayout clPersonal = ViewBindings.findChildViewById(rootView, id);
            if (clPersonal == null) {
                break missingId;
            }

            // The generic findChildViewById infers the target type from the variable, so a view
            // with this id but of another class would fail when it is assigned.
            id = R.id.donate_plan;
            DropdownOptionsView donatePlan = ViewBindings.findChildViewById(rootView, id);
            if (donatePlan == null) {
                break missingId;
            }

            id = R.id.et_business_name;
            BaseTextInputEditText etBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (etBusinessName == null) {
                break missingId;
            }

            id = R.id.et_business_number;
            BaseTextInputEditText etBusinessNumber = ViewBindings.findChildViewById(rootView, id);
            if (etBusinessNumber == null) {
                break missingId;
            }

            id = R.id.et_cloud_invoice;
            BaseTextInputEditText etCloudInvoice = ViewBindings.findChildViewById(rootView, id);
            if (etCloudInvoice == null) {
                break missingId;
            }

            // Resource names here mix cases, as in radioButton_business beside rb_people. Each
            // lookup must match the id exactly as it is written in the layout.
            id = R.id.radioButton_business;
            RadioButton radioButtonBusiness = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonBusiness == null) {
                break missingId;
            }

            id = R.id.radioButton_cloud_invoice;
            RadioButton radioButtonCloudInvoice = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonCloudInvoice == null) {
                break missingId;
            }

            id = R.id.radioButton_donate;
            RadioButton radioButtonDonate = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonDonate == null) {
                break missingId;
            }

            id = R.id.radioButton_personal;
            RadioButton radioButtonPersonal = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonPersonal == null) {
                break missingId;
            }

            id = R.id.rb_people;
            RadioButton rbPeople = ViewBindings.findChildViewById(rootView, id);
            if (rbPeople == null) {
                break missingId;
            }

            id = R.id.rb_phone;
            RadioButton rbPhone = ViewBindings.findChildViewById(rootView, id);
            if (rbPhone == null) {
                break missingId;
            }

            id = R.id.rg_cloud_invoice;
            RadioGroup rgCloudInvoice = ViewBindings.findChildViewById(rootView, id);
            if (rgCloudInvoice == null) {
                break missingId;
            }

            id = R.id.rg_invoice;
            RadioGroup rgInvoice = ViewBindings.findChildViewById(rootView, id);
            if (rgInvoice == null) {
                break missingId;
            }

            // serviceTitle is found like any other child, so a layout without it fails here even
            // though it may look like part of the header.
            id = R.id.service_title;
            ServiceTitleView serviceTitle = ViewBindings.findChildViewById(rootView, id);
            if (serviceTitle == null) {
                break missingId;
            }

            id = R.id.til_business_name;
            BaseTextInputLayout tilBusinessName = ViewBindings.findChildViewById(rootView, id);
            if (tilBusinessName == null) {
                break missingId;
            }

            id = R.id.til_business_number;
            BaseTextInputLayout tilBusinessNumber = ViewBindings.findChildViewById(rootView, id);
            if (tilBusinessNumber == null) {
                break missingId;
            }

            id = R.id.til_cloud_invoice;
            BaseTextInputLayout tilCloudInvoice = ViewBindings.findChildViewById(rootView, id);
            if (tilCloudInvoice == null) {
                break missingId;
            }

            id = R.id.tv_business;
            TextView tvBusiness = ViewBindings.findChildViewById(rootView, id);
            if (tvBusiness == null) {
                break missingId;
            }

            id = R.id.tv_cloud_invoice;
            TextView tvCloudInvoice = ViewBindings.findChildViewById(rootView, id);
            if (tvCloudInvoice == null) {
                break missingId;
            }

            id = R.id.tv_donate;
            TextView tvDonate = ViewBindings.findChildViewById(rootView, id);
            if (tvDonate == null) {
                break missingId;
            }

            id = R.id.tv_personal;
            TextView tvPersonal = ViewBindings.findChildViewById(rootView, id);
            if (tvPersonal == null) {
                break missingId;
            }

            // Reached only when all twenty-four lookups succeeded. The cast fails with
            // ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewHouseInvoiceBinding((ConstraintLayout) rootView, clBusiness,
                    clCloudInvoice, clDonate, clPersonal, donatePlan, etBusinessName,
                    etBusinessNumber, etCloudInvoice, radioButtonBusiness, radioButtonCloudInvoice,
                    radioButtonDonate, radioButtonPersonal, rbPeople, rbPhone, rgCloudInvoice,
                    rgInvoice, serviceTitle, tilBusinessName, tilBusinessNumber, tilCloudInvoice,
                    tvBusiness, tvCloudInvoice, tvDonate, tvPersonal);
        }
        // getResourceName gives the readable package:type/entry name for the id that failed, which
        // is more useful in a crash report than the number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, instead of returning null, keeps the @NonNull promise on bind for all
        // callers.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
