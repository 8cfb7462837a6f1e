#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that maven-dependency-plugin copied into
# target/aar/<scope>, puts their classes on the class paths (target/classes, or target/test-classes
# for test scope) and makes R and target/resources.ap_ with Debian's aapt.
set -e
T=target
rm -rf $T/aar-x
mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/r
res=""
pkgs=""
for a in $T/aar/*/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  out=$T/classes
  case "$a" in $T/aar/test/*) out=$T/test-classes ;; esac
  unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $out; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 knows no <id name=".."/> in values: write it as an id item.
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml -S src/main/res $res \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${pkgs#:}" -J $T/generated-sources/r -F $T/resources.ap_
