#!/bin/bash
# Unpacks the AAR libraries (classes into target/classes, resources into target/aar/<name>/)
# and links the app's resources with them through Debian's aapt: R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/r $T/aarx
mkdir -p $T/classes $T/r $T/aarx
pkgs=()
res=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aarx/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
rm -rf $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA
# aapt1 reads neither the <id name=""/> shorthand nor the API 31 attribute android:lStar
{ grep -lE '<id name=|<attr name="android:lStar"/>' $T/aarx/*/res/values*/*.xml || true; } | xargs -r sed -i -E \
  -e 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' \
  -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|'
extra=$(IFS=:; echo "com.mcdo.m5k:com.torravio.m5k.spotify:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J $T/r -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/r -name R.java)
