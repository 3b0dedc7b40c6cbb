#!/usr/bin/env bash
# Unpacks each AAR copied into target/aars: its classes go into target/classes (so this module's jar
# holds them all), its res/ is copied to target/res-libs/<name> with the three textual fixes aapt v1
# needs, and "<name> <package>" is listed in target/aar-packages.txt for the app module's aapt call.
set -euo pipefail
target=$1
cd "$target"
rm -rf exploded res-libs
mkdir -p exploded res-libs classes
: > aar-packages.txt
for aar in aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=exploded/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d classes
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "res-libs/$name"
    find "res-libs/$name" -name '*.xml' -print0 | xargs -0 sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#"@id/#"@+id/#g'
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    echo "$name $pkg" >> aar-packages.txt
  fi
done
rm -f classes/META-INF/MANIFEST.MF
