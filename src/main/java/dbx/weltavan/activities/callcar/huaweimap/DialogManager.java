/*
 * Shows a dialog for saving a map mark as a favorite address. The name and memo fields start with
 * the mark's name and sub name, and each clear icon shows only while its field has text. Confirm
 * builds a MyFavoriteAddressObj from the current text and the mark's geocode and sends it through
 * FavoriteAddrUtil.editFavoriteAddr. The caller's DialogCallback wraps the request with showDialog
 * and hideDialog and gets setMap only after a success.
 */
package dbx.weltavan.activities.callcar.huaweimap;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.MyFavoriteAddressObj;
import dbx.weltavan.api_dispatch.dispatch_obj.GISMapMarkObj;
import dbx.weltavan.util.FavoriteAddrUtil;

public class DialogManager {
    /**
     * On confirm the hooks run in this order: showDialog before the request, hideDialog when it
     * ends either way, and setMap only on success, after the dialog is dismissed.
     */
    public interface DialogCallback{
        public void setMap();
        public void showDialog();
        public void hideDialog();
    }
    public void showAddFavoriteDialog(Activity activity, GISMapMarkObj gisMapMarkObj,DialogCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view=activity.getLayoutInflater().inflate(R.layout.dialog_confirm_favorite,null);
        dialog.setView(view);
        EditText edtName=view.findViewById(R.id.confirm_favorite_name);
        EditText edtMemo=view.findViewById(R.id.confirm_favorite_memo);
        ImageView ivName=view.findViewById(R.id.img_favorite_name);
        ImageView ivMemo=view.findViewById(R.id.img_favorite_memo);
        Button btnCancel=view.findViewById(R.id.confirm_favorite_cancel);
        Button btnConfirm=view.findViewById(R.id.confirm_favorite_confirm);
        btnConfirm.setText(R.string.add);
        edtName.setText(gisMapMarkObj.getMarkName());
        edtMemo.setText(gisMapMarkObj.getSubName());
        Log.d("wqwqeqe","sssssss");
        // The watchers are added after the fields are prefilled, so the prefilled text does not
        // change icon visibility; the icons keep their layout state until the user edits.
        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s))
                    ivName.setVisibility(View.GONE);
                else
                    ivName.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clearing the text fires onTextChanged with an empty string, which hides this icon.
        ivName.setOnClickListener(v->{
            edtName.setText("");
        });
        edtMemo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(TextUtils.isEmpty(s))
                    ivMemo.setVisibility(View.GONE);
                else
                    ivMemo.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ivMemo.setOnClickListener(v->{
            edtMemo.setText("");
        });
        btnCancel.setOnClickListener(v->{
            dialog.dismiss();
        });
        btnConfirm.setOnClickListener(v->{
            MyFavoriteAddressObj obj = new MyFavoriteAddressObj();
            obj.setId(0);
            // Values are read when confirm is pressed, so edits and cleared fields are sent as
            // they stand, including an empty name.
            obj.setName(edtName.getText().toString());
            obj.setType(99);
            obj.setMemo(edtMemo.getText().toString());
            obj.setGISGeocodeObj(gisMapMarkObj.getGeocode());
            callback.showDialog();
            FavoriteAddrUtil.editFavoriteAddr(activity, obj, new FavoriteAddrUtil.FavoriteAddrCallBack() {
                @Override
                public void success() {
                    callback.hideDialog();
                    dialog.dismiss();
                    callback.setMap();
                }

                @Override
                public void fail(Throwable error) {
                    // On failure the dialog stays open with its text, so the user can press
                    // confirm again; setMap is not called.
                    callback.hideDialog();
                }
            });        });
        dialog.show();
        Log.d("wqwqeqe","sssssss");
    }
}
