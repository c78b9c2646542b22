/*
 * Normalizes Chinese address parts into one string. The constructor stores city and area
 * unchanged, passes the road through CheckRoad and the section through CheckSection, and runs
 * lane, alley and number through checkNumber. GetAdds then joins all seven parts. Roads get their
 * digits rewritten as Chinese numerals, while lane, alley and number keep half-width digits and
 * '-'. Both byte scanners read the default-charset bytes and expect every non-ASCII character to
 * take exactly three bytes, as CJK and fullwidth characters do in UTF-8.
 */
package dbx.weltavan.util;

import android.util.Log;

public class AddressCheck {
    /**
     * Only the seven-argument constructor sets these; the no-argument constructor leaves all of
     * them null.
     */
    private String City, Area, Road, Section, Lane, Alley, Number;

    public AddressCheck() {
    }

    /**
     * Road, Section, Lane, Alley and Number are each dereferenced by their checker, so they must
     * be non-null or a NullPointerException is thrown.
     */
    public AddressCheck(String City, String Area,
                        String Road, String Section,
                        String Lane, String Alley,
                        String Number) {
        this.City = City;
        this.Area = Area;
        this.Road = CheckRoad(Road);
        this.Section = CheckSection(Section);
        this.Lane = checkNumber(Lane);
        this.Alley = checkNumber(Alley);
        this.Number = checkNumber(Number);

    }

    /**
     * Plain concatenation in the fixed order city, area, road, section, lane, alley, number, with
     * no separators between parts.
     */
    public String GetAdds() {
        return City + Area + Road + Section + Lane + Alley + Number;
    }

    /**
     * The doubled-suffix and spelling replacements run before digit conversion, so "中山2路路" first
     * becomes "中山2路" and then "中山二路".
     */
    public static String CheckRoad(String road) {
        // 1. remove double chinese
        road = road.replace("路路", "路").replace("街街", "街").replace("道道", "道").replace("自訂", "");
        // Unifies the variant 臺 to 台 and 彎 to 灣, so both spellings of a name give the same text.
        road = road.replace("臺灣", "台灣").replace("彎", "灣");

        // 2. "大道路" -> "大道" for names longer than 3 characters
        if (road.length() > 3) {
            // A bare "大道路" of exactly three characters is left alone, while "文心大道路" becomes
            // "文心大道".
            road = road.replace("大道路", "大道");
        }

        // 3. "府會園道路" -> "府會園道"
        road = road.replace("府會園道路", "府會園道");

        // 4. 阿拉伯數字轉成中文字
        road = transNumer2word(road);

        return road;
    }

    /**
     * The "(無段)" replacement must run first, because removing every "段" before it would leave
     * "(無)"; for example, "二段" becomes "二".
     */
    public static String CheckSection(String Section) {
        // 1. remove "(無段)"
        Section = Section.replace("(無段)", "");

        // 2. remove "段" markers
        Section = Section.replace("段", "").replace("0段", "").replace("０段", "").replace("無段", "");

        return Section;
    }

    /**
     * Rebuilds the road byte by byte. ASCII and fullwidth digits become Chinese numerals, other
     * ASCII characters and fullwidth characters from U+FE10 up are dropped, and other three-byte
     * characters are copied unchanged. For example, "忠孝３路" gives "忠孝三路" and "A1路" gives "一路".
     */
    private static String transNumer2word(
            final String r) {
        StringBuffer sb = new StringBuffer();
        // Default-charset bytes; the three-byte window below lines up with characters only when
        // that charset is UTF-8.
        byte[] bs = r.getBytes();
        for (int i = 0; i < bs.length; i++) {
            // Masking with 0xFF reads the signed byte as 0-255, so UTF-8 lead and continuation
            // bytes test as 128 or more. Within ASCII only '0'-'9' (48-57) are kept.
            if ((bs[i] & 0x000000FF) < 128) {
                // 如果是屬於ASCII

                if ((int)bs[i] < 48 || (int)bs[i] >= 58) {
                    // 如果不是屬於阿拉伯數字0-9，略過
                } else {
                    int n = (int)bs[i] - 48; // 將ASCII阿拉伯數字的0-9替換成中文數字
                    sb.append(Number2Word(n));
                }
            } else {
                // 如果是屬於三位元組字元
                char ar[] = (new String(new byte[] { bs[i], bs[i + 1], bs[i + 2] })).toCharArray();
                // Skips the two continuation bytes just read, so the next pass starts on the
                // following character.
                i += 2;
                // 65296 is the code point of '０', so '３' (65299) gives 3 and '０' gives 0.
                if (ar[0] >= '０' && ar[0] <= '９') {

                    // 屬於全型阿拉伯數字
                    int n = (int)ar[0] - 65296;
                    sb.append(Number2Word(n));
                } else if (ar[0] < '\ufe10') {
                    // 其他字元 (如中文字) 原樣保留，全型符號與字母則捨棄
                    sb.append(new String(new byte[] { bs[i - 2], bs[i - 1], bs[i] }));
                }
            }
        }
        return sb.toString();
    }

    // 1 -> "一"
    private static String Number2Word(int number) {
        Log.e("AddressCheck", "inComming Number  >>  " + number);
        // Any value outside 0-9 falls through to the empty string.
        switch (number) {
            case 0:
                return "〇";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
        }
        return "";
    }

    /*
     * 保留地址中的數字與 '-'，其餘 ASCII 字元與全型符號、字母改為空白後刪除，
     * 全型數字轉為半型數字，其他字元 (如中文字) 保留。
     */
    public static String checkNumber(String address) {
        // Edits the byte array in place: removed characters are overwritten with spaces (32) and
        // all whitespace is stripped at the end, so "No.7" becomes "7" while "3-1" stays "3-1".
        byte bs[] = (address).getBytes();
        for (int i = 0; i < bs.length; i++) {
            if ((bs[i] & 0x000000FF) < 128) {
                // 如果是屬於一位元,ASCII碼，包含數字、英文字，或是符號，決定要放棄或是保留(0-9 and '-')。

                if (((int)bs[i] < 48 || (int)bs[i] > 57)
                        && (int)bs[i] != 45) {
                    bs[i] = 32; // 將非數字與`-`的一位元文字刪除改為空格，這樣可以讓`1a2`不會誤判成`12`。
                }
            } else {
                // 如果是屬於三位元組字元
                byte[] ns = new byte[] { bs[i], bs[i + 1], bs[i + 2] };
                char ar[] = (new String(ns)).toCharArray();
                // Moves past the continuation bytes; the writes below use i - 2 to i to address
                // the whole character.
                i += 2;
                if (ar[0] >= '０' && ar[0] <= '９') {
                    // 全型的0～9阿拉伯數字轉成半型數字
                    long n = doublebyteWordConvert2Integer((new String(ns)));
                    bs[i - 2] = (new Long(n)).toString().getBytes()[0];
                    bs[i - 1] = 32;
                    bs[i] = 32;
                    Log.e("AddressCheck", "modified 2  >>  " + bs[i - 2]);
                } else if (ar[0] >= '\ufe10') {
                    // 全型的英文字母與標點符號等皆以空白取代
                    bs[i - 2] = 32;
                    bs[i - 1] = 32;
                    bs[i] = 32;
                    Log.e("AddressCheck", "Repare 2 space");
                }

            }
        }

        String output = new String(bs);
        // Strips every whitespace run, which deletes both the blanked bytes and any spaces that
        // were already in the input.
        output = output.replaceAll("\\s+", "");
        return output;
    }

    // Ex. "ff12" --> 65298
    private static long doublebyteWordConvert2Integer(String doublebyteWord) {
        long x = Long.parseLong(doublebyteWord, 16);
        Log.e("AddressCheck", doublebyteWord + " = " + x);
        return x;
    }
}
