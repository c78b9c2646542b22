#!/usr/bin/env bash
# Run by the app module (exec-maven-plugin, phase generate-sources). Environment:
#   ANDROID_ALL_JAR APP_MANIFEST APP_RES [APP_ASSETS] APP_PACKAGE [APP_EXTRA_PACKAGES=a:b] LIB_DIRS="dir1 dir2" (AAR modules' target dirs)
#   OUT (work dir) R_SRC (R.java output) TEST_CONFIG_DIR [OWN_R_SOURCES="R.java ..." with fixed ids]
# Links the libraries' compiled res (in LIB_DIRS order, the app last so it wins) with the app's
# res against the API 29 framework-res.apk (+ framework-extra.apk); writes $OUT/resources.ap_,
# R.java for the app package and the extra app packages (every symbol), R.java for every library
# package with resources (its own symbols only), and com/android/tools/test_config.properties
# (Robolectric 4.18.1 reads android_merged_manifest, android_resource_apk, android_custom_package).
set -euo pipefail
: "${OUT:?}" "${APP_MANIFEST:?}" "${APP_RES:?}" "${APP_PACKAGE:?}" "${R_SRC:?}" "${TEST_CONFIG_DIR:?}" "${LIB_DIRS:?}" "${ANDROID_ALL_JAR:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
MIN_SDK=${MIN_SDK:-21}
TARGET_SDK=${TARGET_SDK:-34}
mkdir -p "$OUT" "$TEST_CONFIG_DIR/com/android/tools"
here=$(cd "$(dirname "$0")" && pwd)

# Stand-ins, with their real IDs, for the public framework resources newer than API 29
# (android:attr/lStar, android:color/system_*, ...), read from android-all's android.R.
fwx="$OUT/framework-extra"
if [ ! -f "$fwx/framework-extra.apk" ] || [ "$ANDROID_ALL_JAR" -nt "$fwx/framework-extra.apk" ] \
   || [ "$here/framework-extra.py" -nt "$fwx/framework-extra.apk" ]; then
  rm -rf "$fwx"; python3 "$here/framework-extra.py" "$ANDROID_ALL_JAR" "$FRAMEWORK_RES" "$fwx"
fi

overlays=(); pkgs=()
for L in $LIB_DIRS; do
  for f in "$L"/android/flat/*.zip; do [ -f "$f" ] && overlays+=(-R "$f"); done
  [ -f "$L/android/r-packages.txt" ] && pkgs+=($(cat "$L/android/r-packages.txt"))
done
"$AAPT2" compile --dir "$APP_RES" -o "$OUT/app-res.zip"
overlays+=(-R "$OUT/app-res.zip")
extra=${APP_EXTRA_PACKAGES:-}

# resources that own code reads by number (R.java files with fixed ids) keep those numbers
stable=()
if [ -n "${OWN_R_SOURCES:-}" ]; then
  python3 "$here/stable-ids.py" "$APP_PACKAGE" "$OUT/stable-ids.txt" $OWN_R_SOURCES
  stable=(--stable-ids "$OUT/stable-ids.txt")
fi

assets=()
if [ -n "${APP_ASSETS:-}" ] && [ -d "$APP_ASSETS" ]; then assets=(-A "$APP_ASSETS"); fi
rm -rf "$R_SRC"; mkdir -p "$R_SRC"
"$AAPT2" link -o "$OUT/resources.ap_" -I "$FRAMEWORK_RES" -I "$fwx/framework-extra.apk" \
  --manifest "$APP_MANIFEST" --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --auto-add-overlay "${overlays[@]}" "${assets[@]}" "${stable[@]}" \
  --java "$R_SRC" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$OUT/R.txt" --no-version-vectors
# the libraries' R: their own symbols only, with the app's final IDs
python3 "$here/gen-lib-r.py" "$OUT/R.txt" "$R_SRC" "${pkgs[@]}"

# BuildConfig, as the Android build makes it (a release build), versions from the manifest
vname=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -1)
vcode=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -1)
bc="$R_SRC/$(echo "$APP_PACKAGE" | tr . /)/BuildConfig.java"
cat > "$bc" <<EOB
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = ${vcode:-1};
  public static final String VERSION_NAME = "${vname:-1.0}";
}
EOB

cat > "$TEST_CONFIG_DIR/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$APP_MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=${APP_ASSETS:-$OUT/no-assets}
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOP
echo "aar-app: R for $APP_PACKAGE${extra:+ and $extra}, $(grep -c . "$OUT/R.txt") symbols"
