/*
 * Splits an address string into eight parts (country, city, area, road, section, lane, alley and
 * number) and cleans each part. newParse first drops any leading ASCII text, then matches the city
 * and area against the zip list from GetAddressUtil. It then peels the remaining levels off the
 * front of the text by their suffix characters, passing each through checkRoad, checkSection or
 * checkNumber. getFormatAdd joins the parts back into one string. The byte-level helpers treat
 * each non-ASCII character as three default-charset bytes, as UTF-8 encodes CJK text.
 */
package dbx.weltavan.util;

import android.content.Context;
import android.util.Log;

import dbx.weltavan.models.Zip;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ParseAddressUtil {

    /**
     * Must match the whole string: group 1 is a run of non-digits, and group 2 is digits with an
     * optional hyphenated prefix followed by non-digits, e.g. "中正5-1號" → "中正" and "5-1號".
     */
    private static Pattern sValidRoadDetailPattern = Pattern.compile("(\\D+)(\\d*[-]*\\d+\\D+)");

    private static final String[] COUNTRY = {"台灣"};
    private static final String[] CITY = {"縣", "市"};
    private static final String[] AREA = {"區", "鄉", "鎮", "市", "島"};
    /**
     * Order matters: compound suffixes come before the single characters they contain, because the
     * first suffix in array order that occurs in the text wins.
     */
    private static final String[] ROAD = {"路街", "大道街", "街路", "街", "路", "大道", "縣道", "甲線", "甲縣", "乙線", "乙縣"};
    private static final String[] SECTION = {"段"};
    private static final String[] LANE = {"巷"};
    private static final String[] ALLEY = {"弄"};
    private static final String[] NUMBER = {"號"};
    /**
     * An index in level equals the index in the parsed array; only entries 3–7 are filled by
     * suffix search.
     */
    private static final String[][] level = {COUNTRY, CITY, AREA, ROAD, SECTION, LANE, ALLEY, NUMBER};

    /**
     * 將地址拆成 國家、縣市、區域、道路、段、巷、弄、號
     */
    public static String[] newParse(Context context, String resOri) {
        // Leading ASCII is stripped; text with no non-ASCII character comes back null and is
        // treated as empty.
        String res = removeAreaCode(resOri);
        if (res == null) {
            res = "";
        }
        String[] part = new String[level.length];
        StringBuilder temp = new StringBuilder();

        List<Zip> zipList = GetAddressUtil.getZipList(context);
        Arrays.fill(part, "");
        int zipCodeSize = zipList.size();

        // Entry 0 of the zip list is never compared. The first city whose name occurs anywhere in
        // the text is taken, and everything up to and including it is discarded.
        for (int i = 1; i < zipCodeSize; i++) {
            String city = zipList.get(i).getCityName();
            if (res.contains(city)) {
                int start = res.indexOf(city);
                part[1] = city;
                res = res.substring(start + city.length());

                // sort array by length of string, longest first
                String[] areaArray = GetAddressUtil.getArea(zipList.get(i).getAreaList());
                // Sorted longest first so that a longer area name is tried before a shorter one it
                // could contain.
                Arrays.sort(areaArray, (o1, o2) ->
                        ((Integer) o2.length()).compareTo(o1.length())
                );

                for (int j = 1; j < areaArray.length; j++) {
                    String area = areaArray[j];
                    if (res.contains(area)) {
                        part[2] = area;
                        res = res.substring(res.indexOf(area) + area.length());
                        break;
                    }
                }

                break;
            }

        }

        // Each level takes the first suffix, in array order, that appears in the text, cuts the
        // text through that suffix's first occurrence, and leaves the rest for the next level; a
        // level with no match stays empty. For example, "中山路二段5巷3號" gives road "中山路", section
        // "二段", lane "5巷", an empty alley and number "3號".
        for (int i = 3; i < level.length; i++) {
            for (int j = 0; j < level[i].length; j++) {
                if (res.contains(level[i][j])) {
                    int start = res.indexOf(level[i][j]);
                    String part1 = res.substring(0, start + level[i][j].length());
                    if (i == 3) {
                        part1 = checkRoad(part1);
                    } else if (i == 4) {
                        part1 = checkSection(part1);
                    } else if (i == 5) {
                        part1 = checkNumber(part1);
                    } else if (i == 6) {
                        part1 = checkNumber(part1);
                    } else if (i == 7) {
                        part1 = checkNumber(part1);
                    }

                    temp.append(part1);
                    res = res.substring(start + level[i][j].length());
                    break;
                }
            }
            part[i] = temp.toString();
            // Reset so that each level holds only its own match.
            temp.setLength(0);
        }

        //country fix
        for (int i = 0; i < COUNTRY.length; i++) {
            String country = COUNTRY[i];
            if (part[1].contains(country)) {
                part[0] = country;
                part[1] = part[1].substring(part[1].indexOf(country)+country.length());
            }
        }

        // 如果 道路 為空，以 段、巷、弄 補上；仍為空則由 號 拆出道路
        if (StringUtil.isStrNullOrEmpty(part[3])) {
            // When no road suffix was found, section, lane and alley are merged into the road slot
            // and cleared, so they are not left set under an empty road.
            part[3] = part[4] + part[5] + part[6];
            part[6] = "";
            part[5] = "";
            part[4] = "";

            if (StringUtil.isStrNullOrEmpty(part[3])) {
                // If the road is still empty, the number part is split into a road name and a
                // number; if the whole number part does not match, both are left as they are.
                Matcher matcher = sValidRoadDetailPattern.matcher(part[7]);
                if (matcher.matches()) {
                    part[3] = matcher.group(1);
                    part[7] = matcher.group(2);
                }
            }
        }
        return part;
    }

    /**
     * Concatenates the non-empty parts in array order, skipping nulls, so newParse output rejoins
     * from country through number.
     */
    public static String getFormatAdd(String[] add) {
        StringBuilder temp = new StringBuilder();
        for (String s : add) {
            if (!StringUtil.isStrNullOrEmpty(s)) {
                temp.append(s);
            }
        }
        return temp.toString();
    }

    /**
     * Collapses doubled road suffixes and normalises a few spellings. The length check leaves a
     * bare three-character "大道路" unchanged, while any longer text containing it loses the final 路.
     */
    public static String checkRoad(String target) {
        target = target.replace("路路", "路");
        target = target.replace("街街", "街");
        target = target.replace("道道", "道");
        target = target.replace("自訂", "");
        target = target.replace("臺灣", "台灣");
        target = target.replace("彎", "灣");
        if (target.length() > 3) {
            target = target.replace("大道路", "大道");
        }
        target = target.replace("府會園道路","府會園道");
        return target;
    }

    /**
     * Removes no-section markers and parentheses; "(無段)" is removed first so that its brackets are
     * not stripped on their own. Both half-width "0段" and full-width "０段" count as no section.
     */
    public static String checkSection(String target) {
        target = target.replace("(無段)", "");
        target = target.replace("0段", "");
        target = target.replace("０段", "");
        target = target.replace("無段", "");
        target = target.replace("(", "");
        target = target.replace(")", "");
        return target;
    }

    /**
     * 將全形數字轉換為半形數字
     * 除數字與 '-' 外的字元皆去除
     */
    public static String checkNumber(String sourceStr) {
        // Works on default-charset bytes. ASCII bytes other than digits and '-' become spaces,
        // full-width digits become ASCII digits, characters at or above U+FE10 are blanked and
        // other characters such as CJK are kept. All whitespace is then removed, e.g. "3F-1" →
        // "3-1" and "１２號" → "12號".
        if (sourceStr == null || sourceStr.length() == 0) {
            return "";
        }
        byte[] bytes = sourceStr.getBytes();
        int low = 0x00FF;

        for (int i = 0; i < bytes.length; i++) {
            //半形
            if ((bytes[i] & low) < 0x80) {
                //非數字改為空格
                if (bytes[i] != 0x2D && (bytes[i] < 0x30 || bytes[i] > 0x39)) {
                    bytes[i] = 0x20;
                }
            } else {
                //全形
                if (i < bytes.length - 2) {
                    byte[] words = new byte[3];
                    words[0] = bytes[i];
                    words[1] = bytes[i + 1];
                    words[2] = bytes[i + 2];
                    String tempWord = new String(words);
                    char chr = tempWord.toCharArray()[0];
                    if ((chr >= '\uFF10') && (chr <= '\uFF19')) {//數字範圍
                        long val = doubleByteWordConvert2Integer(new String(words));
                        // Only the first byte of the value's decimal text is kept, which is the
                        // whole value for a single digit 0–9; the other two bytes become spaces
                        // that are removed at the end.
                        bytes[i] = new Long(val).toString().getBytes()[0];

                        bytes[i + 1] = 0x20;
                        bytes[i + 2] = 0x20;
                        Log.e("AddressCheck", "modified 2  >>  " + bytes[i]);
                    } else if (chr >= '\uFE10') {
                        bytes[i] = 0x20;
                        bytes[i + 1] = 0x20;
                        bytes[i + 2] = 0x20;
                        Log.e("AddressCheck", "Repare 2 space");
                    }
                    // Skips the two continuation bytes just consumed.
                    i += 2;
                }
            }
        }

        return (new String(bytes)).replaceAll("\\s+", "");
    }

    //將數字轉換為中文數字
    public static String transNumber2word(String sourceStr) {
        // Turns each ASCII or full-width digit into its Chinese numeral, copies three-byte
        // characters below U+FE10 unchanged and drops those at or above it, e.g. "５巷" → "五巷".
        StringBuffer outstr = new StringBuffer();
        if (sourceStr == null || sourceStr.length() == 0) {
            return "";
        }
        byte[] bytes = sourceStr.getBytes();
        int low = 0x00FF;
        for (int i = 0; i < bytes.length; i++) {
            if ((bytes[i] & low) < 0x80) {
                // Non-digit ASCII bytes produce no text, because Number2Word returns "" outside
                // 0..9.
                if (!(bytes[i] > 0x30 || bytes[i] < 0x3a)) continue;
                // Zero maps to "〇", so "10" becomes "一〇".
                int j = bytes[i] - 0x30;
                outstr.append(Number2Word(j));
            } else {
                if (i < bytes.length - 2) {
                    byte[] words = new byte[3];
                    words[0] = bytes[i];
                    words[1] = bytes[i + 1];
                    words[2] = bytes[i + 2];
                    String tempWord = new String(words);
                    char chr = tempWord.toCharArray()[0];
                    if ((chr >= '\uFF10') && (chr <= '\uFF19')) {
                        int j = chr - '\uFF10';
                        outstr.append(Number2Word(j));
                    } else if (chr < '\uFE10') {
                        outstr.append(new String(words));
                    }
                    i += 2;
                }
            }
        }
        return outstr.toString();
    }

    public static String removeAreaCode(String resOri) {
        if (resOri == null || resOri.length() == 0) {
            return "";
        }
        String res = null;
        byte[] bytes = resOri.getBytes();
        int low = 0x00FF;
        // Returns the text from the first character whose first byte is non-ASCII. Every byte
        // before it is a one-byte ASCII character, so the byte index equals the character index
        // that substring needs, e.g. "100台北市" → "台北市". Null or empty input gives "", and all-ASCII
        // input gives null.
        for (int i = 0; i < bytes.length; i++) {
            if ((bytes[i] & low) >= 0x80) {
                res = resOri.substring(i);
                break;
            }
        }
        return res;
    }

    public static long doubleByteWordConvert2Integer(String doubleByteWord) {
        // Parsed in base 16 through Character.digit, which accepts Unicode digits, so the single
        // full-width digit "５" gives 5; non-hex text throws NumberFormatException.
        long res = Long.parseLong(doubleByteWord, 16);
        Log.e("AddressCheck", doubleByteWord + " = " + res);
        return res;
    }

    /**
     * Only 0 to 9 have a word; anything else gives an empty string.
     */
    public static String Number2Word(int input) {
        String value = "";
        switch (input) {
            case 0:
                value = "〇";
                break;
            case 1:
                value = "一";
                break;
            case 2:
                value = "二";
                break;
            case 3:
                value = "三";
                break;
            case 4:
                value = "四";
                break;
            case 5:
                value = "五";
                break;
            case 6:
                value = "六";
                break;
            case 7:
                value = "七";
                break;
            case 8:
                value = "八";
                break;
            case 9:
                value = "九";
                break;
            default:
                break;
        }
        return value;
    }
}
