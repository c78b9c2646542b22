/*
 * Carries one img string, readable through getImg but with no setter.
 */
package dbx.weltavan.api_phone;

public class GetMemberPhoto {
    private String img;

    public String getImg() {
        return img;
    }
}
