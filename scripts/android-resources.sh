#!/usr/bin/env bash
# Puts the resolved AARs on the class path and makes R with Debian's aapt (Maven knows no AAR).
# Called by pom.xml at generate-sources with the AAR files as arguments.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# javac does not notice changed R values, so stale classes go first.
rm -rf target/classes target/test-classes target/aar target/r
mkdir -p target/classes target/test-classes/com/android/tools target/aar target/r
resources=()
packages=()
for aar in "$@"; do
    dir="target/aar/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then
        # aapt 1 knows neither aapt2's short forms nor API 31's lStar.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
            -e '/<attr name="android:lStar"\/>/d' {} +
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" \
    -I "$FRAMEWORK" -J target/r -F target/app.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, which aapt 1 does not make.
for r in $(grep -rl 'ColorStateListItem_lStar=' target/r); do
    value=$(sed -n 's/.*ColorStateListItem_lStar=\([0-9]*\);.*/\1/p' "$r" | head -n 1)
    sed -i "s/\(public static final int ColorStateListItem_lStar=\)/public static final int ColorStateListItem_android_lStar=$value;\n        \1/" "$r"
done
javac -nowarn -d target/classes $(find target/r -name R.java)
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/app.ap_
PROPS
