#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AAR dependencies that copy-dependencies put in
# target/aars, and runs aapt once to write R (app and every AAR package) and target/resources.ap_.
# Argument: the framework-res.apk that aapt links against.
set -euo pipefail
framework_res="$1"
target=target
unpacked="$target/aars/unpacked"
assets="$target/merged-assets"
rm -rf "$unpacked" "$assets" "$target/generated-sources/r"
mkdir -p "$unpacked" "$assets" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

# unpack AAR CLASSES_DIR: the AAR's classes.jar and libs/*.jar go into CLASSES_DIR
unpack() {
    local aar="$1" dir="$unpacked/$(basename "$1" .aar)"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        unzip -q -o "$jar" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
    done
}

res_args=(-S src/main/res)
packages=()
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets"/
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir="$unpacked/$(basename "$aar" .aar)"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
    [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$assets"/
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# Robolectric's own AARs (test scope only) go to the test classes.
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework_res" -A "$assets" \
    --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
