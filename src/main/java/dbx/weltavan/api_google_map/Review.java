/*
 * Gson model of one place review, exposing each mapped JSON key through a plain getter with no
 * setters, so values come only from deserialization or direct writes to the public fields.
 */
package dbx.weltavan.api_google_map;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Review {
    @SerializedName("aspects")
    @Expose
    public List<Aspect> aspects = new ArrayList<>();
    @SerializedName("author_name")
    @Expose
    public String authorName;
    @SerializedName("author_url")
    @Expose
    public String authorUrl;
    @SerializedName("language")
    @Expose
    public String language;
    @SerializedName("profile_photo_url")
    @Expose
    public String profilePhotoUrl;
    @SerializedName("rating")
    @Expose
    public int rating;
    @SerializedName("text")
    @Expose
    public String text;
    @SerializedName("time")
    @Expose
    public Integer time;

    /**
     * 評分面向
     */
    public List<Aspect> getAspects() {
        return aspects;
    }

    /**
     * 評論者名稱
     */
    public String getAuthorName() {
        return authorName;
    }

    /**
     * 評論者個人頁面Url
     */
    public String getAuthorUrl() {
        return authorUrl;
    }

    /**
     * 使用語言
     */
    public String getLanguage() {
        return language;
    }

    /**
     * 評論者頭像URL
     */
    public String getProfilePhotoUrl() {
        return profilePhotoUrl;
    }

    /**
     * 評分
     */
    public int getRating() {
        return rating;
    }

    /**
     * 評論內容
     */
    public String getText() {
        return text;
    }

    /**
     * 評論時間timestamp
     */
    public Integer getTime() {
        return time;
    }

}
