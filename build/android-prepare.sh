#!/usr/bin/env bash
# Puts the Android libraries on the class path and links the resources, as the Android Gradle plugin would:
# unpacks each AAR's classes into target/classes (test-only ones into target/test-classes), compiles every
# res/ folder with aapt2, links them with the app's own against Debian's framework-res.apk into
# target/resources.ap_ and writes R for the app and each library package, then tells Robolectric where it is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

res_args=()
packages=()
unpack() { # $1: list file, $2: class output dir
    tr ':' '\n' < "$1" | while read -r aar; do
        [ -n "$aar" ] || continue
        echo "$aar"
    done > "$1.lines"
    while read -r aar; do
        dir="$T/aars/$(basename "$aar" .aar)"
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            aapt2 compile --dir "$dir/res" -o "$dir/res.zip"
            res_args+=(-R "$dir/res.zip")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done < "$1.lines"
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-classes"

# Overlays given later win, so dependencies go first: the list is in declaration order (dependants first).
reversed=()
for ((i=${#res_args[@]}-2; i>=0; i-=2)); do reversed+=(-R "${res_args[i+1]}"); done
aapt2 compile --dir src/main/res -o "$T/app-res.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
    "${reversed[@]}" -R "$T/app-res.zip" --java "$T/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} -o "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.selreza.countdownngaythi
PROPS
