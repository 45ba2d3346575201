#!/usr/bin/env bash
# generate-sources step: unpacks the AARs' classes onto the class paths and compiles the
# resources with Debian's aapt into R classes and the resources file Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aar $T/classes $T/test-classes $T/android $T/generated-sources/r $T/no-sourcepath

unpack() { # $1 = aar, $2 = class output folder
  local name dir
  name=$(basename "$1" .aar)
  dir=$T/aar/$name
  [ -f "$dir/.stamp-$(basename "$2")" ] && return 0
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
  done
  touch "$dir/.stamp-$(basename "$2")"
}

res_args=()
packages=com.zenlera.core:com.zenlera.domrutv.accounts_gen_impl
for aar in $T/aars/main/*.aar; do
  unpack "$aar" $T/classes
  dir=$T/aar/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
for aar in $T/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done

rm -rf $T/android/r && mkdir -p $T/android/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/android/r \
  --extra-packages "$packages" -F $T/android/resources.ap_
# copy only the R files that changed, so that javac stays incremental (the tree has its own Manifest)
(cd $T/android/r && find . -name 'R.java') | while read -r f; do
  cmp -s "$T/android/r/$f" "$T/generated-sources/r/$f" || { mkdir -p "$(dirname "$T/generated-sources/r/$f")"; cp "$T/android/r/$f" "$T/generated-sources/r/$f"; }
done
