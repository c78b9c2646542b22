/*
 * Turns a geocoding reply, whose results field is an untyped list, into address data. Each method
 * re-serializes results with Gson and parses it as a JSONArray, so the data is walked afresh on
 * every call. getAddressInfoList builds one AddressInfo per result from its address_components and
 * geometry.location, splitting the route name into road, section, lane and alley with regular
 * expressions. getAddress joins the first result's component names, and getlat and getlng read one
 * result's coordinates by index. JSON errors are caught and printed, leaving partial or empty
 * output.
 */
package dbx.weltavan.Model;

import com.google.gson.Gson;

import dbx.weltavan.Options.AddressInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleApiResponse {
    private String status;
    private Object results;
    private List<AddressInfo> addressInfoList;

    public String getStatus() {
        return status;
    }

    public Object getResults() {
        return results;
    }


    public List<AddressInfo> getAddressInfoList() {
        // The field is replaced with a new list on each call, so a list returned earlier is not
        // changed by later calls.
        addressInfoList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            // A null results serializes as null, which fails to parse as an array, so the empty
            // list is returned. A missing key in any result also aborts the whole loop, keeping
            // only the entries added before it.
            JSONArray json = new JSONArray(gson.toJson(getResults()));

            for (int i = 0; i < json.length(); i++) {
                JSONObject date = json.getJSONObject(i);
                JSONArray address_components = date.getJSONArray("address_components");
                AddressInfo addressInfo = new AddressInfo();
                for (int j = 0; j < address_components.length(); j++) {
                    // getString on an array value returns its JSON text, such as
                    // ["locality","political"], so contains tests for a substring of that text.
                    // Level 1, locality and level 2 components all set the city, so whichever of
                    // them comes last in component order is kept.
                    if (address_components.getJSONObject(j).getString("types")
                            .contains("administrative_area_level_1")) {
                        addressInfo.setCity(address_components.getJSONObject(j).getString("long_name"));

                    }

                    if (address_components.getJSONObject(j).getString("types")
                            .contains("locality")) {
                        addressInfo.setCity(address_components.getJSONObject(j).getString("long_name"));

                    }

                    if (address_components.getJSONObject(j).getString("types")
                            .contains("administrative_area_level_2")) {
                        addressInfo.setCity(address_components.getJSONObject(j).getString("long_name"));
                    }

                    if (address_components.getJSONObject(j).getString("types").contains("administrative_area_level_3")) {
                        addressInfo.setArea(address_components.getJSONObject(j).getString("long_name"));
                    }
                    if (address_components.getJSONObject(j).getString("types").contains("route")) {
                        // Trace for A路二段5巷3弄: the greedy .* makes the match run to the last 路, 街
                        // or 道, so road becomes A路. appendReplacement drops the match and
                        // appendTail adds the rest, leaving 二段5巷3弄.
                        StringBuffer sb = new StringBuffer();
                        String route = address_components.getJSONObject(j).getString("long_name");
                        //路街道
                        Pattern pattern_route = Pattern.compile(".*[路|街|道]", Pattern.CASE_INSENSITIVE);
                        Matcher matcher_route = pattern_route.matcher(route);
                        while (matcher_route.find()) {
                            addressInfo.setRoad(route.substring(matcher_route.start(), matcher_route.end()));
                            matcher_route.appendReplacement(sb, "");//remove matched text
                        }
                        matcher_route.appendTail(sb);
                        route = sb.toString();
                        //段
                        StringBuffer sb1 = new StringBuffer();
                        // The brackets form a character class, so each match is one character
                        // followed by 段. Here 二段 sets section 二 and leaves 5巷3弄; with several such
                        // pairs, the last one sets the section.
                        Pattern pattern_section = Pattern.compile("[一|二|三|四|五|六|七|八|九|十|十一|十二|十三|十四|十五]段", Pattern.CASE_INSENSITIVE);
                        Matcher matcher_section = pattern_section.matcher(route);
                        while (matcher_section.find()) {
                            addressInfo.setSection(route.substring(matcher_section.start(), matcher_section.end()).replace("段", ""));
                            matcher_section.appendReplacement(sb1, "");//remove matched text
                        }
                        matcher_section.appendTail(sb1);
                        route = sb1.toString();
                        //巷
                        StringBuffer sb2 = new StringBuffer();
                        // Again greedy, so the match runs to the last 巷: 5巷 gives lane 5 and
                        // leaves 3弄.
                        Pattern pattern_lane = Pattern.compile(".*[巷]", Pattern.CASE_INSENSITIVE);
                        Matcher matcher_lane = pattern_lane.matcher(route);
                        while (matcher_lane.find()) {
                            addressInfo.setLane(route.substring(matcher_lane.start(), matcher_lane.end()).replace("巷", ""));
                            matcher_lane.appendReplacement(sb2, "");//remove matched text
                        }
                        matcher_lane.appendTail(sb2);
                        route = sb2.toString();
                        //弄
                        Pattern pattern_alley = Pattern.compile(".*[弄]", Pattern.CASE_INSENSITIVE);
                        Matcher matcher_alley = pattern_alley.matcher(route);
                        while (matcher_alley.find()) {
                            addressInfo.setAlley(route.substring(matcher_alley.start(), matcher_alley.end()).replace("弄", ""));
                        }

                    }
                    if (address_components.getJSONObject(j).getString("types").contains("street_number")) {

                        addressInfo.setNumber(address_components.getJSONObject(j).getString("long_name"));


                    }
                }
                // getString turns numeric coordinates into their text, so lat and lng are stored
                // as strings.
                addressInfo.setLat(date.getJSONObject("geometry").getJSONObject("location").getString("lat"));
                addressInfo.setLng(date.getJSONObject("geometry").getJSONObject("location").getString("lng"));
                // A result without a non-empty street number is dropped even though its city, road
                // and coordinates were filled. All others are added in result order.
                if (addressInfo.getNumber() != null && !addressInfo.getNumber().isEmpty()) {
                    addressInfoList.add(addressInfo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressInfoList;
    }

    /**
     * Names are joined with no separator, in component order, from the first result only. An empty
     * or null results gives "", and a failure midway keeps the names already appended.
     */
    public String getAddress() {
        Gson gson = new Gson();
        String address = "";
        try {
            JSONArray json = new JSONArray(gson.toJson(getResults()));
            JSONArray address_components = json.getJSONObject(0).getJSONArray("address_components");
            for (int i = 0; i < address_components.length(); i++) {
                address += address_components.getJSONObject(i).getString("long_name");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * An index outside the results array, or a result lacking geometry.location, makes the lookup
     * throw and the method return "". getlng works the same way.
     */
    public String getlat(int i) {
        String lat = "";
        try {
            Gson gson = new Gson();
            JSONArray json = new JSONArray(gson.toJson(getResults()));
            lat = json.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getString("lat");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lat;
    }

    public String getlng(int i) {
        String lng = "";
        try {
            Gson gson = new Gson();
            JSONArray json = new JSONArray(gson.toJson(getResults()));
            lng = json.getJSONObject(i).getJSONObject("geometry").getJSONObject("location").getString("lng");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lng;
    }
}
