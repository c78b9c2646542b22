/*
 * Each MemberView inflates its layout, binds five fields and pre-fills them from the member JSON
 * kept by PrefsHelper, leaving the password blank. Constructing a form also points the shared
 * static BirthdayDialog at it, so the dialog and the newest form share state across screens. A
 * screen wires setOnClickListerner to open the dialog. It calls getUserInfo only when it wants the
 * form checked, since a failed check shows a toast.
 */
package dbx.weltavan.View;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import dbx.weltavan.Options.UserInfo;
import dbx.weltavan.R;
import dbx.weltavan.helper.PrefsHelper;

import java.util.Calendar;
import java.util.Locale;

/**
 * Member form of the old generation's registration and profile screens: phone (account), password,
 * name, email and birthday, filled from the stored member when there is one. getUserInfo gives the
 * form as a UserInfo (the parts the form does not hold kept from the stored member), or null after
 * telling the user what is missing. The birthday button goes to the screen's listener, which shows
 * the static datePickerDialog; the picked date lands on the form shown last.
 */
public class MemberView extends LinearLayout {
    /**
     * Static, so one dialog serves every form; its form field is whichever MemberView was
     * constructed most recently.
     */
    public static BirthdayDialog datePickerDialog = new BirthdayDialog();

    private final EditText account;
    private final EditText pin;
    private final EditText name;
    private final EditText email;
    private final Button birthday;
    /**
     * Kept apart from the button's text so an unset birthday stays empty instead of taking the
     * button's label.
     */
    private String birthdayText = "";

    public MemberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_member, this);
        account = findViewById(R.id.member_account);
        pin = findViewById(R.id.member_pin);
        name = findViewById(R.id.member_name);
        email = findViewById(R.id.member_email);
        birthday = findViewById(R.id.selectBirthday);
        datePickerDialog.form = this;
        UserInfo stored = storedUser();
        if (stored != null) {
            account.setText(stored.getCUSTACCCT());
            name.setText(stored.getCUSTNAME());
            email.setText(stored.getEMAIL());
            setBirthday(stored.getBIRTHDAY());
        }
    }

    /**
     * Null or empty prefs text means no stored member; otherwise Gson rebuilds the whole UserInfo,
     * including fields the form does not show.
     */
    private UserInfo storedUser() {
        String json = PrefsHelper.getUserInfo(getContext());
        return json == null || json.isEmpty() ? null : new Gson().fromJson(json, UserInfo.class);
    }

    public void setOnClickListerner(View.OnClickListener listener) {
        birthday.setOnClickListener(listener);
    }

    /**
     * Null counts as no birthday; an empty date leaves the button's current text in place rather
     * than blanking it.
     */
    void setBirthday(String date) {
        birthdayText = date == null ? "" : date;
        if (!birthdayText.isEmpty()) birthday.setText(birthdayText);
    }

    public UserInfo getUserInfo() {
        String phone = account.getText().toString().trim();
        // Ten digits starting with 09 after trimming: "0912345678" passes, while "912345678" and
        // "09123456789" fail. The checks run phone, then password, then name, so only the first
        // problem is reported.
        if (!phone.matches("09\\d{8}")) return missing(R.string.register_error_text_phone);
        if (pin.getText().length() == 0) return missing(R.string.register_password_error);
        if (name.getText().toString().trim().isEmpty()) return missing(R.string.register_error_text_name);
        UserInfo user = storedUser();
        if (user == null) user = new UserInfo();
        user.setCUSTACCCT(phone);
        // The password goes in untrimmed, unlike the name and email; email and birthday may be
        // empty.
        user.setCUSTPIN(pin.getText().toString());
        user.setCUSTNAME(name.getText().toString().trim());
        user.setEMAIL(email.getText().toString().trim());
        user.setBIRTHDAY(birthdayText);
        return user;
    }

    /**
     * Shows the message and returns null, letting each failed check end getUserInfo with one
     * return.
     */
    private UserInfo missing(int message) {
        Toast.makeText(getContext(), getContext().getString(message, ""), Toast.LENGTH_SHORT).show();
        return null;
    }

    /** Date picker for the birthday (yyyy/MM/dd). */
    public static class BirthdayDialog extends DialogFragment {
        MemberView form;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar c = Calendar.getInstance();
            return new DatePickerDialog(requireContext(), (view, year, month, day) -> {
                // DatePicker months start at 0, hence month + 1: picking 5 March 1990 gives month
                // 2 and the text "1990/03/05". The picker opens on today's day and month, twenty
                // years back.
                if (form != null) form.setBirthday(String.format(Locale.US, "%04d/%02d/%02d", year, month + 1, day));
            }, c.get(Calendar.YEAR) - 20, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
    }
}
