#!/bin/sh
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied
# the AARs into target/aar (compile+runtime scope) and target/aar-test (test scope).
#  1. classes.jar (and libs/*.jar) of each AAR -> target/classes (test AARs -> target/test-classes);
#     jiecaovideoplayer's classes.jar first gets androidx names for the support classes it calls
#     (tools/androidx.rules, by jarjar, which maven-dependency-plugin copied into target/jarjar)
#  2. aapt v1 compiles src/main/res + every AAR's res/ (and assets/) -> target/aapt/resources.ap_
#     and R.java for the app package and each AAR package that has resources
#  3. target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are
set -eu
BASE=$1; PKG=$2
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$FW" ]; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res
fi
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aapt"
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
  if [ -f "$a" ]; then rm -rf "${a%.aar}"; unzip -qo "$a" -d "${a%.aar}"; fi
done
for j in "$T"/aar/jiecaovideoplayer-*/classes.jar; do
  if [ -f "$j" ]; then
    java -cp "$T/jarjar/*" org.pantsbuild.jarjar.Main process "$BASE/tools/androidx.rules" "$j" "$j.androidx"
    mv "$j.androidx" "$j"
  fi
done
for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
done
for j in "$T"/aar-test/*/classes.jar "$T"/aar-test/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qo "$j" -d "$T/test-classes"; fi
done
EXTRA=""
set -- -S "$BASE/src/main/res"
if [ -d "$BASE/src/main/assets" ]; then set -- "$@" -A "$BASE/src/main/assets"; fi
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    set -- "$@" -S "$d/res"
    EXTRA="$EXTRA${EXTRA:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
  if [ -d "$d/assets" ]; then set -- "$@" -A "$d/assets"; fi
done
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "$@" \
  --extra-packages "$EXTRA" -I "$FW" -J "$T/generated-sources/r" -F "$T/aapt/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_custom_package=$PKG
PROPS
