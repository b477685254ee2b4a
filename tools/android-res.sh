#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) as: android-res.sh <basedir> <build dir>
# - unpacks the AARs that maven-dependency-plugin copied to <build>/aar-files/{main,test}
# - puts their classes.jar (+ libs/*.jar) into <build>/classes or <build>/test-classes
# - links app + library resources with aapt against the API-29 framework-res.apk:
#   <build>/generated-sources/r (R.java for the app and each library that has resources) and <build>/resources.ap_
set -euo pipefail
base=$1 out=$2
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "needs Debian's aapt and $fw: apt-get install aapt android-framework-res unzip" >&2; exit 1
fi

rm -rf "$out/aar" "$out/generated-sources/r" "$out/src-in-build"
mkdir -p "$out/aar" "$out/generated-sources/r" "$out/classes" "$out/test-classes"
res=() pkgs=()
for scope in main test; do
  dest=$out/classes; [ "$scope" = test ] && dest=$out/test-classes
  for f in "$out/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    d=$out/aar/$scope/$(basename "$f" .aar)
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$dest"; fi
    done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ]; then
      # aapt2-only spellings that aapt 1 rejects, rewritten to their aapt 1 equivalents:
      #  <id name="x"/>  ->  <item type="id" name="x"/>
      #  <attr format="dimension" name="android:foo"/> (re-declares a framework attr) -> <attr name="android:foo"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      res+=(-S "$d/res")
    fi
    # an R class only for libraries that have resources (non-empty R.txt); the others never reference one
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
    fi
  done
done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -I "$fw" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$extra"
rm -rf "$out/aar-files"   # consumed: the next build copies a fresh set, so no stale AAR lingers
echo "aapt: app + $(( ${#res[@]} / 2 )) library res dirs -> $out/resources.ap_; R.java for the app + ${#pkgs[@]} library packages"
