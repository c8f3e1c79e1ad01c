#!/bin/bash
# Run by Maven in generate-sources: fetches the AARs of tools/aars.txt, unpacks their classes onto
# the class paths, makes R and the resource apk with Debian's aapt, and points Robolectric at them.
set -euo pipefail
T=$PWD/target
mkdir -p "$T/aars" "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/r-gen"
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId>'
  echo '<version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId>'
  echo '<version>3.8.1</version><configuration><artifactItems>'
  grep -v '^#' tools/aars.txt | while IFS=' :' read -r kind g a v; do
    echo "<artifactItem><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version>"
    echo "<type>aar</type><outputDirectory>$T/aars/$kind</outputDirectory></artifactItem>"
  done
  echo '</artifactItems></configuration></plugin></plugins></build></project>'
} > "$T/aars/pom.xml"
mvn -B -q -f "$T/aars/pom.xml" dependency:copy

res=() pkgs=()
for aar in "$T"/aars/*/*.aar; do
  kind=$(basename "$(dirname "$aar")") d=$T/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  out=$T/classes; [ "$kind" = test ] && out=$T/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi; done
  if [ "$kind" = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt reads neither aapt2's <id name="x"/> nor android:lStar (API 31, newer than its framework-res).
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' -e '/android:lStar/d' {} +
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J "$T/r-gen" -F "$T/resources.ap_"
javac -nowarn -d "$T/classes" $(find "$T/r-gen" -name R.java)

mkdir -p "$T/assets"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=com.college.cms
PROPS
