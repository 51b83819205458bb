#!/usr/bin/env bash
# Build step (generate-sources): android-res.sh TARGET FRAMEWORK_APK
# Unpacks the AARs copied to TARGET/aar/{main,test} (classes into TARGET/classes or TARGET/test-classes), runs aapt
# over src/main/res and the AARs' res/ (R in com.renlara.internal and each AAR's package, the resources apk), and
# writes Robolectric's test_config.properties.
set -euo pipefail
t=$1 m=$PWD/src/main/AndroidManifest.xml
args=(-S src/main/res) pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in "$t"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"; rm "$aar"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -x META-INF/MANIFEST.MF -d "$out"; done
    [ $scope = main ] || continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      args+=(-S "$d/res")
    fi
  done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$m" "${args[@]}" -I "$2" --custom-package com.renlara.internal \
  ${extra:+--extra-packages "$extra"} -A src/main/assets -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' "$m" "$t/resources.ap_" \
  "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$m" | head -1)" > "$t/test-classes/com/android/tools/test_config.properties"
