/*
 * Reads option lists from one JSON object stored in the preferences, one array per Type name.
 * Nothing is cached: every getInfo call fetches and parses the stored text again, so it always
 * reflects the latest saved settings.
 */
package dbx.weltavan.Options;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dbx.weltavan.helper.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone settings that AppSetting sends (kept as JSON in the preferences by Intro): one list of
 * options per type, each option an id (CID), a text (CVAL) and whether it is shown (SHOW).
 */
public class TaxiInfo {
    public enum Type {PaidType, SpecOrder, Timeout, UnionPilot, UnionPilotEX}

    private final Context context;

    public TaxiInfo(Context context) {
        this.context = context;
    }

    public List<Info> getInfo(Type type) throws JSONException {
        List<Info> list = new ArrayList<>();
        String json = PrefsHelper.getTaxiInfo(context);
        // No saved settings gives an empty list, not an exception.
        if (json == null || json.isEmpty()) return list;
        // The array key is the constant's name, so Type.Timeout reads "Timeout" and renaming a
        // constant changes the key; a missing array gives an empty list.
        JSONArray rows = new JSONObject(json).optJSONArray(type.name());
        if (rows == null) return list;
        for (int i = 0; i < rows.length(); i++) {
            // An element that is not an object throws JSONException, which getInfo passes on to
            // its caller.
            JSONObject row = rows.getJSONObject(i);
            // SHOW defaults to "Y" and only "N" (in any case) hides an option, so a missing or
            // unknown value means shown. A missing CID or CVAL becomes an empty string.
            list.add(new Info(row.optString("CID"), row.optString("CVAL"), !"N".equalsIgnoreCase(row.optString("SHOW", "Y"))));
        }
        return list;
    }

    public static class Info {
        private final String cid;
        private final String cval;
        private final boolean show;

        Info(String cid, String cval, boolean show) {
            this.cid = cid;
            this.cval = cval;
            this.show = show;
        }

        public String getCid() { return cid; }
        public String getCval() { return cval; }
        public boolean getShow() { return show; }
    }
}
