#!/usr/bin/env bash
# Does the Android build's part that Maven has no plug-in for: unpacks the aars that Maven copied
# to target/aar, runs aapt over the app's and the aars' resources (R and resources.ap_), and writes
# the test_config.properties that Robolectric reads. Called by pom.xml; takes the project root.
set -euo pipefail
root=$1
target=$root/target
work=$target/aar-unpacked
rm -rf "$work"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_args=()
packages=()
for aar in "$target"/aar/main/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  # The aar's classes go to the app's class output, as they would into an apk.
  if [[ -f $dir/classes.jar ]]; then unzip -q -o "$dir/classes.jar" -d "$target/classes"; fi
  if [[ -d $dir/res ]]; then
    # aapt reads only the long form of an id declaration.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)")
  fi
done

# Test-only aars (Robolectric's androidx.test) go to the test class output.
for aar in "$target"/aar/test/*.aar; do
  [[ -f $target/aar/main/$(basename "$aar") ]] && continue
  dir=$work/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" classes.jar -d "$dir"
  unzip -q -o "$dir/classes.jar" -d "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -J "$target/generated-sources/r" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --extra-packages "$extra" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.conghuy.compass
EOF
# The jars' own manifests and module descriptors are no part of the app.
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
