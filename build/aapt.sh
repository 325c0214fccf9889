#!/usr/bin/env bash
# Unpacks each aar that Maven copied to target/aars, puts its classes on the classpath and runs aapt
# over the app's and the aars' resources: R classes go to target/generated-sources/r, the resource
# apk to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/classes target/aapt-r
res=() pkgs=()
for aar in target/aars/*.aar; do
    dir=${aar%.aar}
    if [ ! -e "$dir/.unpacked" ]; then
        rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
        touch "$dir/.unpacked"
    fi
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J target/aapt-r \
    -F target/resources.ap_ --extra-packages "$extra"
# Unchanged R files are left alone, so that the compiler does not rebuild everything each time.
(cd target/aapt-r && find . -name '*.java') | while read -r f; do
    cmp -s "target/aapt-r/$f" "$out/$f" || { mkdir -p "$(dirname "$out/$f")"; cp "target/aapt-r/$f" "$out/$f"; }
done
