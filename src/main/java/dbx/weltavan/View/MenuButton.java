/*
 * Builds a horizontally scrolling strip of image buttons from a JSON array held by PrefsHelper,
 * which is taken from a bundled asset the first time. init adds an empty two-row vertical
 * GridLayout whose column count comes from the array length. A global layout listener then fills
 * the grid once the view has a height, because each button is sized from that height. Entries are
 * sorted by their Location string, the first two are skipped, and each shown entry becomes a
 * button whose click hands its button function to DoFunction.
 */
package dbx.weltavan.View;

import android.content.Context;
import android.os.Build;
import android.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.gson.Gson;

import dbx.weltavan.Image.ImageMaker;
import dbx.weltavan.Options.MainStyle;
import dbx.weltavan.R;
import dbx.weltavan.helper.DoFunction;
import dbx.weltavan.helper.PrefsHelper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuButton extends HorizontalScrollView {
    public MenuButton(Context context) {
        super(context);
        init(context);
    }

    public MenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is built, so the preview shows an empty strip.
        if (!isInEditMode()) {
            final GridLayout gridLayout = new GridLayout(context);
            gridLayout.setRowCount(2);
            gridLayout.setOrientation(GridLayout.VERTICAL);
            // getColumnCount also stores the asset array when the stored one is empty, so it must
            // run before getMainStyle reads that array in the listener.
            gridLayout.setColumnCount(getColumnCount());
            addView(gridLayout);
            // Buttons are added only after layout because getImageButton sizes them from
            // getHeight, which is still 0 during construction.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    List<MainStyle> mainStyleList = getMainStyle();
                    for (MainStyle style : mainStyleList) {
                        if (style.getShow()) {
                            gridLayout.addView(getImageButton(style));
                            // The listener is removed once a shown entry has been added; the
                            // remaining entries are still added in this same pass.
                            getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    private ImageButton getImageButton(final MainStyle style) {
        final DoFunction doFunction = new DoFunction(getContext());
        ImageMaker imageMaker = new ImageMaker(getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both sides are half the strip's height so the two grid rows fill it; a 200 px tall strip
        // gives 100 by 100 px buttons.
        lp.width = getHeight() / 2;
        lp.height = getHeight() / 2;
        ImageButton imageButton = new ImageButton(getContext());
        imageButton.setImageBitmap(imageMaker.bade64ToBitmap(style.getPicPath()));
        imageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageButton.setLayoutParams(lp);
        // setBackground exists from API 16 and older versions use setBackgroundDrawable; clearing
        // it leaves only the bitmap, without the default button frame.
        if (Build.VERSION.SDK_INT >= 16) {
            imageButton.setBackground(null);
        } else {
            imageButton.setBackgroundDrawable(null);
        }
        imageButton.setContentDescription(style.getContentDescription());
        imageButton.setOnClickListener(new dbx.weltavan.Model.OnClickListener() {
            @Override
            public void onSingleClick(View v) {
                doFunction.goTo(style.getBtnFunction());
            }
        });
        return imageButton;
    }

    /**
     * Column count for two rows, counting the two leading entries that getMainStyle drops: 10
     * entries give 10/2-1 = 4 columns for 8 buttons, and 11 give 11/2 = 5 columns for 9. Hidden
     * entries still count. A parse failure, including an empty string, leaves 0.
     */
    private int getColumnCount() {
        int size = 0;
        try {
            String packagePic = PrefsHelper.getPackagePic(getContext());
            // An empty stored value means first use: the asset array is read and stored, so later
            // reads come from preferences.
            if (packagePic.isEmpty()) {
                packagePic = initPakgePic();
                PrefsHelper.setPackagePic(getContext(), packagePic);
            }
            JSONArray jsonArray = new JSONArray(packagePic);
            if (jsonArray.length() % 2 == 0) {
                size = jsonArray.length() / 2 - 1;
            } else {
                size = jsonArray.length() / 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Converts every sorted entry from index 2 onward into a MainStyle with Gson. A parse error
     * returns whatever was built so far, which may be empty.
     */
    private List<MainStyle> getMainStyle() {
        List<MainStyle> mainStyleList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(PrefsHelper.getPackagePic(getContext()));
            jsonArray = sortJsonArray(jsonArray);
            for (int i = 2; i < jsonArray.length(); i++) {
                MainStyle mainStyle = new Gson().fromJson(jsonArray.getJSONObject(i).toString(), MainStyle.class);
                mainStyleList.add(mainStyle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainStyleList;
    }

    /**
     * Compares Location as plain strings, so "10" sorts before "2". An entry without Location
     * prints the exception and compares as equal.
     */
    private static JSONArray sortJsonArray(JSONArray array) throws JSONException {
        List<JSONObject> jsons = new ArrayList<JSONObject>();
        for (int i = 0; i < array.length(); i++) {
            jsons.add(array.getJSONObject(i));
        }
        Collections.sort(jsons, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject lhs, JSONObject rhs) {
                int result = 0;
                try {
                    String lid = lhs.getString("Location");
                    String rid = rhs.getString("Location");
                    result = lid.compareTo(rid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return result;
            }
        });
        return new JSONArray(jsons);
    }

    /**
     * Joins the asset's lines without line breaks, removes every space (including any inside
     * values) and parses the result as a JSON object. It returns, as text, the array under one of
     * two keys chosen by the CarID integer resource. Any failure returns an empty string.
     */
    private String initPakgePic() {
        String data = "";
        try {
            StringBuilder buf = new StringBuilder();
            InputStream inputStream = getContext().getAssets().open("imageSting.txt");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String str;
            while ((str = bufferedReader.readLine()) != null) {
                buf.append(str);
            }
            inputStream.close();
            if (getResources().getInteger(R.integer.CarID) == 1) {
                data = new JSONObject(buf.toString().replace(" ", "")).getJSONArray("55688").toString();
            } else {
                data = new JSONObject(buf.toString().replace(" ", "")).getJSONArray("55899").toString();
            }

        } catch (Exception e) {
            e.getMessage();
        }
        return data;
    }
}
