#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: unpack the AAR dependencies (target/aar) into
# target/classes, and run Debian's aapt over the app's resources and theirs, making R.java for the app
# and for each library package, and the resources APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
UNPACKED=$T/aar-x
rm -rf "$UNPACKED" "$T/generated-sources/r" "$T/resources.ap_"
mkdir -p "$UNPACKED" "$T/generated-sources/r" "$T/classes"

res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d="$UNPACKED/$name"
  # SmartRefreshLayout 2 (refresh-*) is built on the old support library: its AARs are jetified first.
  case "$name" in
    refresh-*) mkdir -p "$T/jetified"
               [ "$T/jetified/$name.aar" -nt "$aar" ] || java -cp "$T/jetifier/*" tools/Jetify.java "$aar" "$T/jetified/$name.aar"
               aar="$T/jetified/$name.aar" ;;
  esac
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  if [ -d "$d/res" ]; then
    # aapt 10 rejects three things newer libraries write; mend the unpacked copies.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
       s/<id name="([^"]+)"\s*>\s*<\/id>/<item type="id" name="$1"\/>/g;
       s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g;
       s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g' {} +
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_]+' "$d/res" | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|' || true)
    mkdir -p "$d/res/values"
    printf '<resources>\n%s\n</resources>\n' "$ids" > "$d/res/values/aapt-declared-ids.xml"
    res_args+=(-S "$d/res")
  fi
done

extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^com.lordarix.task$' | paste -sd:)")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res_args[@]}" "${extra[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
