#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar-files/{main,test}, puts their classes.jar
# (and libs/*.jar) on the class path by extracting them into target/classes (main) or
# target/test-classes (test), and runs Debian's aapt to make R.java for the app package and every
# AAR package, plus the resources package (resources.ap_) that Robolectric loads.
#
# usage: aar-res.sh <project.basedir> <project.build.directory> <framework-res.apk>
set -euo pipefail
base=$1 out=$2 fw=$3
manifest="$base/src/main/AndroidManifest.xml"

x() { # x <zip> <dest-dir>: extract quietly (unzip if installed, else the JDK's jar)
  local z=$1 d=$2
  mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -q -o "$z" -d "$d"
  else (cd "$d" && jar xf "$(readlink -f "$z")"); fi
}

unpack() { # unpack <scope> <classes-dir>
  local scope=$1 classes=$2 aar d j
  for aar in "$out/aar-files/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d="$out/aar/$scope/$(basename "$aar" .aar)"
    rm -rf "$d"; x "$aar" "$d"
    if [ -f "$d/classes.jar" ]; then x "$d/classes.jar" "$classes"; fi
    for j in "$d"/libs/*.jar; do
      if [ -e "$j" ]; then x "$j" "$classes"; fi
    done
  done
  return 0
}

unpack main "$out/classes"
unpack test "$out/test-classes"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install -y android-framework-res" >&2; exit 1; }

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
args=()
if [ -d "$base/src/main/res" ]; then args+=(-S "$base/src/main/res"); fi
if [ -d "$base/src/main/assets" ]; then args+=(-A "$base/src/main/assets"); fi
pkgs=()
for d in "$out"/aar/main/*/; do
  if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
done
extra=""
if [ ${#pkgs[@]} -gt 0 ]; then extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -); fi

rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$manifest" -I "$fw" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" \
  ${extra:+--extra-packages "$extra"} \
  "${args[@]}"
# the app's Manifest class (its JPush permission) is checked in under src/main/java
rm -f "$out/generated-sources/r/${app_pkg//.//}/Manifest.java"
echo "aar-res: R for $app_pkg${extra:+:$extra}; resources in $out/resources.ap_"
