/*
 * Holds typed references to the views of the activity_business_signing layout, whose root must be
 * a ConstraintLayout. inflate inflates the layout, optionally attaches it to a parent, and calls
 * bind. bind looks up eleven child ids in alphabetical order of field name. It also takes the root
 * itself as relativeLayout5 and passes all twelve views to the private constructor. A null lookup
 * stops the chain, and the last id tried is reported in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;

/**
 * Instances come only from bind. The constructor is private and each public field is final.
 */
public final class ActivityBusinessSigningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSigningConfirm;

    @NonNull
    public final CheckBox cbSigningRememberId;

    @NonNull
    public final EditText edSigningEmployeeId;

    @NonNull
    public final EditText edSigningPwd;

    @NonNull
    public final EditText edSigningTaxId;

    @NonNull
    public final ImageView ivSigningBack;

    /**
     * Not looked up by id. bind assigns the root view itself, so this field and getRoot return the
     * same object.
     */
    @NonNull
    public final ConstraintLayout relativeLayout5;

    @NonNull
    public final Toolbar signingToolbar;

    @NonNull
    public final TextView textView5;

    /**
     * The three TextInputLayout fields and the three EditText fields are bound separately, each by
     * its own id. Each has its own null check in bind, so a layout missing only the inner EditText
     * still fails.
     */
    @NonNull
    public final TextInputLayout tilSigningEmployeeId;

    @NonNull
    public final TextInputLayout tilSigningPwd;

    @NonNull
    public final TextInputLayout tilSigningTaxId;

    /**
     * Parameter order must match the call in bind. Three EditText and three TextInputLayout
     * parameters sit in groups of the same type, so a swapped pair would compile but bind the
     * wrong views.
     */
    private ActivityBusinessSigningBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSigningConfirm,
            @NonNull CheckBox cbSigningRememberId, @NonNull EditText edSigningEmployeeId,
            @NonNull EditText edSigningPwd, @NonNull EditText edSigningTaxId, @NonNull ImageView ivSigningBack,
            @NonNull ConstraintLayout relativeLayout5, @NonNull Toolbar signingToolbar,
            @NonNull TextView textView5, @NonNull TextInputLayout tilSigningEmployeeId,
            @NonNull TextInputLayout tilSigningPwd, @NonNull TextInputLayout tilSigningTaxId) {
        this.rootView = rootView;
        this.btnSigningConfirm = btnSigningConfirm;
        this.cbSigningRememberId = cbSigningRememberId;
        this.edSigningEmployeeId = edSigningEmployeeId;
        this.edSigningPwd = edSigningPwd;
        this.edSigningTaxId = edSigningTaxId;
        this.ivSigningBack = ivSigningBack;
        this.relativeLayout5 = relativeLayout5;
        this.signingToolbar = signingToolbar;
        this.textView5 = textView5;
        this.tilSigningEmployeeId = tilSigningEmployeeId;
        this.tilSigningPwd = tilSigningPwd;
        this.tilSigningTaxId = tilSigningTaxId;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusinessSigningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusinessSigningBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so bind receives this layout's root. The parent, if any,
        // only supplies layout params. The root is added by hand when attachToParent is true,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_business_signing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBusinessSigningBinding bind(@NonNull View rootView) {
        // id holds the resource id of the lookup in progress. When a lookup returns null, control
        // leaves the nested ifs with id naming that view; later lookups never run.
        int id = R.id.btn_signing_confirm;
        Button btnSigningConfirm = ViewBindings.findChildViewById(rootView, R.id.btn_signing_confirm);
        if (btnSigningConfirm != null) {
            id = R.id.cb_signing_remember_id;
            CheckBox cbSigningRememberId = ViewBindings.findChildViewById(rootView, R.id.cb_signing_remember_id);
            if (cbSigningRememberId != null) {
                id = R.id.ed_signing_employee_id;
                EditText edSigningEmployeeId = ViewBindings.findChildViewById(rootView, R.id.ed_signing_employee_id);
                if (edSigningEmployeeId != null) {
                    id = R.id.ed_signing_pwd;
                    EditText edSigningPwd = ViewBindings.findChildViewById(rootView, R.id.ed_signing_pwd);
                    if (edSigningPwd != null) {
                        id = R.id.ed_signing_tax_id;
                        EditText edSigningTaxId = ViewBindings.findChildViewById(rootView, R.id.ed_signing_tax_id);
                        if (edSigningTaxId != null) {
                            id = R.id.iv_signing_back;
                            ImageView ivSigningBack = ViewBindings.findChildViewById(rootView, R.id.iv_signing_back);
                            if (ivSigningBack != null) {
                                // The cast of the root happens mid-chain, after the first six
                                // lookups. A root that is not a ConstraintLayout throws
                                // ClassCastException here, before signing_toolbar and the later
                                // ids are checked. No lookup happens at this step, so id is not
                                // updated.
                                ConstraintLayout relativeLayout5 = (ConstraintLayout) rootView;
                                id = R.id.signing_toolbar;
                                Toolbar signingToolbar = ViewBindings.findChildViewById(rootView, R.id.signing_toolbar);
                                if (signingToolbar != null) {
                                    id = R.id.textView5;
                                    TextView textView5 = ViewBindings.findChildViewById(rootView, R.id.textView5);
                                    if (textView5 != null) {
                                        // Three TextInputLayout lookups follow. The declared type
                                        // must match the layout elements, because the generic
                                        // lookup casts its result to TextInputLayout.
                                        id = R.id.til_signing_employee_id;
                                        TextInputLayout tilSigningEmployeeId = ViewBindings.findChildViewById(rootView, R.id.til_signing_employee_id);
                                        if (tilSigningEmployeeId != null) {
                                            id = R.id.til_signing_pwd;
                                            TextInputLayout tilSigningPwd = ViewBindings.findChildViewById(rootView, R.id.til_signing_pwd);
                                            if (tilSigningPwd != null) {
                                                id = R.id.til_signing_tax_id;
                                                TextInputLayout tilSigningTaxId = ViewBindings.findChildViewById(rootView, R.id.til_signing_tax_id);
                                                if (tilSigningTaxId != null) {
                                                    // rootView is cast again here; both the root
                                                    // argument and relativeLayout5 refer to the same
                                                    // view.
                                                    return new ActivityBusinessSigningBinding((ConstraintLayout) rootView, btnSigningConfirm, cbSigningRememberId, edSigningEmployeeId, edSigningPwd, edSigningTaxId, ivSigningBack, relativeLayout5, signingToolbar, textView5, tilSigningEmployeeId, tilSigningPwd, tilSigningTaxId);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full resource name
        // of that id for the message and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so a caller never gets a binding with an unset field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
