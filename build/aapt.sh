#!/usr/bin/env bash
# Puts each unpacked AAR's classes on the class path (target/classes) and links the app's
# resources with every AAR's res/ through Debian's aapt: R classes and the resource package.
set -euo pipefail
base=$1; target=$2
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/no-sourcepath"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] && [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && { unzip -qo "$dir/classes.jar" -x "META-INF/*" -d "$target/classes" || [ $? = 11 ]; }
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && { unzip -qo "$jar" -x "META-INF/*" -d "$target/classes" || [ $? = 11 ]; }; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}"):com.nx.controllibrary:com.lcodecore.tkrefreshlayout
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/selvizo.ap_" --extra-packages "$extra"
find "$target/generated-sources/r" -name Manifest.java -delete
