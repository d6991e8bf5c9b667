#!/usr/bin/env bash
# Build step (called by pom.xml): puts each AAR's classes where javac, kotlinc and the tests read them,
# makes the R classes and the resource table (.ap_) with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
target="$1"
aars="$target/aars"
rm -rf "$target/aar-classes"
mkdir -p "$target/aar-classes" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
res=() packages=com.vapps.wimages
for aar in "$aars"/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/aar-classes" && jar xf "$dir/classes.jar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
jar cf "$target/aar-classes.jar" -C "$target/aar-classes" .
cp -r "$target/aar-classes/." "$target/classes/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$packages" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=ixsaza.cu.imagenesparawhatsap
PROPS
