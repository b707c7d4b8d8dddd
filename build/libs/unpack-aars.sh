#!/usr/bin/env bash
# Unpacks the libraries copied to $1/aars: classes (classes.jar, libs/*.jar, plain jars) into $1/classes,
# each AAR's res/ into $1/aar-res/<name>/res, and the AARs' packages into $1/aar-res/packages.txt for aapt.
set -euo pipefail
target=$1
rm -rf "$target/aar-res"; mkdir -p "$target/classes" "$target/aar-res"
: > "$target/aar-res/packages.txt"
for f in "$target"/aars/*; do
  name=$(basename "$f"); name=${name%.*}
  case "$f" in
    *.jar) unzip -qo "$f" -d "$target/classes" ;;
    *.aar)
      tmp="$target/aar-tmp/$name"; rm -rf "$tmp"; mkdir -p "$tmp"; unzip -qo "$f" -d "$tmp"
      [ -f "$tmp/classes.jar" ] && unzip -qo "$tmp/classes.jar" -d "$target/classes"
      for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
      if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
        mkdir -p "$target/aar-res/$name"; cp -r "$tmp/res" "$target/aar-res/$name/res"
        sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$target/aar-res/packages.txt"
      fi ;;
  esac
done
rm -rf "$target/aar-tmp" "$target/classes/META-INF"
