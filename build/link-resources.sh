#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (it puts none on a class path): their classes (and libs/*.jar) go into
# the main or test output, their res/ is linked with src/main/res through Debian's aapt, which writes R.java
# for the app, its library packages and each AAR package that has resources, and the resource .apk that
# Robolectric reads.
# Usage: link-resources.sh <aars dir (main/, test/)> <classes dir> <test classes dir> <R dir> <resource apk> <framework-res.apk>
set -euo pipefail
aars=$1 classes=$2 testclasses=$3 gen=$4 apk=$5 framework=$6
unpack() { # <aar> <into classes dir>
  local d="$aars/unpacked/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$1")
    mkdir -p "$2"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$2" && jar xf "$j")
    done
    rm -rf "$2/META-INF"
  fi
}
for f in "$aars"/main/*.aar; do unpack "$(readlink -f "$f")" "$classes"; done
for f in "$aars"/test/*.aar; do unpack "$(readlink -f "$f")" "$testclasses"; done
mkdir -p "$testclasses/com/android/tools"
args=() pkgs=com.zx.basecore:com.evrinix.erplibrary:com.zx.webcode
for f in "$aars"/main/*.aar; do
  d="$aars/unpacked/$(basename "$f" .aar)"
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I "$framework" -J "$gen" -F "$apk" --extra-packages "$pkgs"
