#!/bin/bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/Material AARs onto the class
# paths, links the app's resources with theirs through Debian's aapt (R.java and the resource apk
# that Robolectric loads), and compiles the JNI libraries of stubs/native.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r" "$t/native" "$t/test-classes/com/android/tools"

res_args=()
pkgs=()
for aar in "$t"/aars/*.aar; do
  name="$(basename "$aar" .aar)"
  d="$t/aar/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    dest="$t/classes"; case "$name" in monitor-*|junit-*|espresso-*|core-1.*-test*) dest="$t/test-classes";; esac
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$dest"
    if [ -d "$d/res" ]; then
      # aapt 10 rejects a few newer constructs: <item type="id"> is kept, bare <id> tags rewritten,
      # format= dropped on android: attrs in declare-styleable, @id/x before @+id/x made @+id.
      find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
      find "$d/res" -name '*.xml' ! -path '*values*' -print0 | xargs -0 -r sed -i -E 's#"@id/#"@+id/#g'
    fi
    touch "$d/.done"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p="$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    pkgs+=("$p")
  fi
done

extra="$(IFS=:; echo "${pkgs[*]}")"
aapt package -f -m --auto-add-overlay -I "$fw" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" >/dev/null
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=io.pellalix.wavstudio
PROPS

# JNI libraries of stubs/native: one lib<name>.so per folder, linked with the -l list in its LIBS file.
if [ -d "$base/stubs/native" ]; then
  jh="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
  for dir in "$base"/stubs/native/*/; do
    lib="$(basename "$dir")"
    out="$t/native/lib$lib.so"
    srcs=("$dir"*.c)
    if [ ! -f "$out" ] || [ -n "$(find "$dir" -newer "$out")" ]; then
      gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out" "${srcs[@]}" $(cat "$dir/LIBS" 2>/dev/null || true)
    fi
  done
fi
