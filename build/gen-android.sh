#!/bin/bash
# Stages the sources that build, unpacks the AARs copied by maven-dependency-plugin (their classes
# go into target/classes), and runs aapt (v1) over app + library res/ to make R.java and a resources apk.
set -euo pipefail
BASE=${1:-$(pwd)}
T=${2:-$BASE/target}
EX=$T/aars
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# 1. sources: src/main/java less each file the README lists under "Files left out of the build"
rm -rf "$T/src-main"; mkdir -p "$T/src-main"
sed -n '/^## Files left out of the build/,/^## /p' "$BASE/README.md" | sed -n 's/^- `\(src\/main\/java\/[^`]*\)`.*/\1/p' | sort -u > "$T/excluded.txt"
(cd "$BASE" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | comm -23 - "$T/excluded.txt" \
  | sed 's#^src/main/java/##' | (cd src/main/java && xargs -r cp --parents -t "$T/src-main"))

# 2. AARs
rm -rf "$EX" "$T/generated-sources/r"; mkdir -p "$EX" "$T/classes" "$T/generated-sources/r"
SARGS=(-S "$BASE/src/main/res"); PKGS=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$EX/$n; mkdir -p "$d"; (cd "$d" && jar xf "$f")
  [ -f "$d/classes.jar" ] && (cd "$T/classes" && jar xf "$d/classes.jar")
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && jar xf "$j"); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects: <id name=".."/> and format= on android: attrs
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's#<id\s+name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g; s#<attr\s+format="[^"]*"\s+name="(android:[^"]*)"#<attr name="$1"#g; s#<attr\s+name="(android:[^"]*)"\s+format="[^"]*"#<attr name="$1"#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
    SARGS+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS+=("$p")
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
# 3. R for the app package, every library package and every R package the code imports
PKGS+=($(grep -rhoE '^import [a-z][a-zA-Z0-9_.]*\.R;' "$T/src-main" | sed 's/import \(.*\)\.R;/\1/'))
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${SARGS[@]}" \
  $( [ -d "$BASE/src/main/assets" ] && echo -A "$BASE/src/main/assets" ) \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
P
echo "sources: $(find "$T/src-main" -type f | wc -l) built, $(wc -l < "$T/excluded.txt") left out; aapt: $(find "$T/generated-sources/r" -name R.java | wc -l) R.java files"
