/*
 * Dialog that reports a screen label through StringUtil.pushGAScreen each time its view is
 * created, shows the dialog_about_55688 layout, and closes itself when the about_55688_back view
 * is clicked. Styling, back-key handling and dismiss callbacks come from BaseDialogFragment.
 */
package dbx.weltavan.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dbx.weltavan.R;
import dbx.weltavan.google_analytics.PushKey;
import dbx.weltavan.util.StringUtil;

public class About55688 extends BaseDialogFragment {

    //region params
    public static final String TAG = About55688.class.getSimpleName();
    //endregion


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StringUtil.pushGAScreen(PushKey.Screens.kGA_Label_Screen_WeltaVan_Terms.toString());
        // attachToRoot is false because the dialog framework adds the returned view itself.
        return inflater.inflate(R.layout.dialog_about_55688, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.about_55688_back).setOnClickListener(v -> dismiss());

    }
}
