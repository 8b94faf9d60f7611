#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied into <build>/aars, puts their
# classes on the class path (<build>/classes), builds the catalogue database from its SQL, runs
# Debian's aapt to generate R (app and library packages) and the resource package that Robolectric
# loads, and writes Robolectric's test_config.properties.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
build=$1
mkdir -p "$build/classes/com/android/tools" "$build/generated-sources/r" "$build/aar"
res_args=() packages=()
for aar in "$build"/aars/*.aar; do
    dir="$build/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    fi
    if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$build/classes" -x 'META-INF/*' || [ $? -eq 11 ]; fi
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$build/assets" && cp -r "$root/src/main/assets" "$build/assets"
mkdir -p "$build/assets/databases"
rm -f "$build/assets/databases/agri_input.sqlite"
python3 -c 'import sqlite3, sys; c = sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1], encoding="utf-8").read()); c.commit()' \
    "$root/src/main/db/agri_input.sql" "$build/assets/databases/agri_input.sqlite"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
    -A "$build/assets" -I /usr/share/android-framework-res/framework-res.apk -J "$build/generated-sources/r" \
    -F "$build/resources.ap_" --extra-packages "$extra"
cat > "$build/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=org.norderix.godrejagrovet
PROPS
