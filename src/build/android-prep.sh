#!/usr/bin/env bash
# Android build steps that Maven has no plugin for (run in generate-sources, argument: target dir):
# unpack the AARs, fix their resources for Debian's aapt1, choose the sources to compile,
# let aapt make R and the resource package for Robolectric, and write the other packages' R classes.
set -euo pipefail
T=$1
B=$(dirname "$0")
mkdir -p "$T/aar" "$T/classes" "$T/aapt" "$T/r"
for f in "$T"/aars/*.aar; do
  n=$(basename "$f" .aar)
  d="$T/aar/$n"
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
  done
  touch "$d/.done"
done
python3 "$B/fix-res.py" "$T/aar"
python3 "$B/sources.py" "$T/src"
resdirs=(-S src/main/res)
for d in "$T"/aar/*/res; do [ -d "$d" ] && resdirs+=(-S "$d"); done
rm -rf "$T/r"; mkdir -p "$T/r"
aapt package -f -m -J "$T/r" -M src/main/AndroidManifest.xml "${resdirs[@]}" -A src/main/assets \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -F "$T/aapt/resources.ap_" --output-text-symbols "$T/aapt"
python3 "$B/gen-r.py" "$T"
