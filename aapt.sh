#!/bin/sh
# Run by Maven (generate-sources) after maven-dependency-plugin copied the AARs to target/aar (main)
# and target/aar-test (test). Needs: apt-get install aapt android-framework-res unzip
set -e
cd "$(dirname "$0")"
B=$PWD/target S= P=
for a in "$B"/aar/*.aar "$B"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=$B/aars/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  case $a in
    */aar-test/*) out=$B/test-classes ;;
    *) out=$B/classes
       if [ -d "$d/res" ]; then   # library resources go into R and the apk; aapt v1 wants <item type="id">, not <id>
         S="$S -S $d/res"
         find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
       fi
       p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml"); P="$P${p:+:$p}" ;;
  esac
  # Maven puts no AAR on the class path: unpack its jars into the output directory instead
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$out"; done
done
rm -rf "$B/aar" "$B/aar-test"   # copy-dependencies never deletes an AAR whose version changed: copy afresh each build
mkdir -p "$B/generated-sources/r" "$B/test-classes/com/android/tools"
# an R class for the app and for every AAR package, all with the same ids, plus the resource apk Robolectric loads
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages "${P#:}" \
  -J "$B/generated-sources/r" -F "$B/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$B/resources.ap_" > "$B/test-classes/com/android/tools/test_config.properties"
