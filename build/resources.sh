#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the class path), makes R and the resource package with
# Debian's aapt, and writes the test config that tells Robolectric where the manifest and resources are.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res_args=()
packages=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$aars/unpacked/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    # utilcode's LogUtils needs AndroidX: the stand-in in stubs/ replaces it, so its class stays out.
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$out" -x 'META-INF/*' 'com/blankj/utilcode/util/LogUtils*' 2>/dev/null || [ $? = 11 ]
    # utilcode is built on AndroidX: its resources stay out of aapt.
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [[ "$aar" != *utilcode* ]]; then
      res_args+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")"); fi
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  "${extra[@]}" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.prinolix.qrcode.hubei.qianjiang
PROPS
