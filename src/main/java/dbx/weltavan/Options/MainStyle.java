/*
 * Read-only model with no setters, filled from the JSON. Show keeps its default false when the key
 * is absent, and PicPath is text the caller must decode.
 */
package dbx.weltavan.Options;

/**
 * One button of the old main menu, as the style JSON (PackagePic) gives it: its picture (Base64),
 * whether it shows, the menu function it opens and its accessibility text.
 */
public class MainStyle {
    private String PicPath;
    private boolean Show;
    private String BtnFunction;
    private String ContentDescription;

    public String getPicPath() { return PicPath; }
    public boolean getShow() { return Show; }
    public String getBtnFunction() { return BtnFunction; }
    public String getContentDescription() { return ContentDescription; }
}
