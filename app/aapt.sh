#!/usr/bin/env bash
# Compiles the app's resources with the AARs' resources (prepared by android-libs) into R classes and a
# resource table, and writes the Robolectric test config that points at them.
set -euo pipefail
module=$1
root=$(cd "$module/.." && pwd)
libs=$root/android-libs/target
gen=$module/target/generated-sources/r
mkdir -p "$gen" "$module/target/generated-test-resources/com/android/tools"
args=()
packages=com.module:com.common.module
while read -r name pkg; do
  args+=(-S "$libs/res-libs/$name")
  packages=$packages:$pkg
done < "$libs/aar-packages.txt"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$gen" -F "$module/target/resources.ap_"
cat > "$module/target/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$module/target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.b01t.multiqrcodemaker
PROPS
