#!/usr/bin/env bash
# Lays out what the app compiles: src/main/java less the files in build/kept-out.txt (into $2/src-main),
# and the R classes and resources.ap_ that Debian's aapt links from src/main/res and the AARs' res ($3).
set -euo pipefail
root=$1 target=$2 aars=$3
rm -rf "$target/src-main" "$target/generated-sources/r"
mkdir -p "$target/src-main" "$target/generated-sources/r"
grep -v '^\s*\(#\|$\)' "$root/build/kept-out.txt" > "$target/kept-out.patterns" || true
tar -C "$root/src/main/java" --exclude-from="$target/kept-out.patterns" -cf - . | tar -C "$target/src-main" -xf -
res_args=(-S "$root/src/main/res")
for d in "$aars"/*/res; do res_args+=(-S "$d"); done
packages=$( (cat "$aars/packages.txt"; grep -v '^\s*\(#\|$\)' "$root/build/r-packages.txt") | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" -J "$target/generated-sources/r" -F "$target/resources.ap_"
