#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved: their classes go into target/classes, their resources,
# rewritten where Debian's aapt 1 can't read them, into one resource apk with the app's own
# resources and assets. The libraries' R classes are compiled; the app's R is src/main/java's.
set -euo pipefail
t=target
rm -rf $t/aar $t/gen && mkdir -p $t/aar $t/gen $t/classes
res=() pkgs=()
for aar in $(grep -o '=.*\.aar$' $t/deps.properties | cut -c2- | sort -u); do
  d=$t/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
  [ -d "$d/res" ] || continue
  rm -rf "$d"/res/*-v30 "$d"/res/*-v31
  find "$d/res" -name '*.xml' -exec perl -0pi -e '
    s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
    s/<attr format="[^"]*" name="android:/<attr name="android:/g;
    s/<dimen name=("[^"]*")>([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name=$1>$2<\/item>/g;
    s/"\@id\//"\@+id\//g;' {} +
  res+=(-S "$d/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/gen -F $t/resources.ap_
rm -rf $t/gen/org/drarevik/hindishabdkosh
javac -nowarn -encoding UTF-8 -d $t/classes $(find $t/gen -name R.java)
