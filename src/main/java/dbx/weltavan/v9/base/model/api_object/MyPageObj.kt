/*
 * Holds one member-page response decoded by Gson, which maps each capitalised JSON key onto a
 * nullable property via SerializedName. Every property defaults to null, so a missing key leaves
 * its property null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Levels arrive as Int, but the next level, ride counts and upgrade times are Strings, so callers
 * must parse those before comparing or adding them.
 */
data class MyPageObj (
  @SerializedName("CurrentLevel")
  var currentLevel : Int? = null ,

  @SerializedName("CurrentLevelText")
  var currentLevelText : String? = null ,

  @SerializedName("ExpirationDate")
  var expirationDate : String? = null ,

  @SerializedName("NextLevel")
  var nextLevel : String? = null ,

  @SerializedName("RideNumber")
  var rideNumber : String? = null ,

  @SerializedName("Name")
  var name : String? = null ,

  @SerializedName("WelcomeText")
  var welcomeText : String? = null ,

  @SerializedName("UpgradeVIPLvTimes")
  var upgradeVIPLvTimes : String? = null ,

  @SerializedName("RecentlyLevel")
  var recentlyLevel : Int? = null ,

  @SerializedName("Isupgrade")
  var isupgrade : Boolean? = null ,

  @SerializedName("NameTitle")
  var nameTitle : String? = null ,

  @SerializedName("UpgradeVIPLevel")
  var upgradeVIPLevel : Int? = null ,

  @SerializedName("RemainingRideTimes")
  var remainingRideTimes : String? = null

) : Serializable
