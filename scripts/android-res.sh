#!/bin/bash
# Runs in Maven's generate-sources phase, after maven-dependency-plugin has copied the AARs to target/aar.
# 1) unzip each AAR to target/aar/<name>/ and put its classes.jar and libs/*.jar into target/classes
# 2) run aapt over the app's res plus every AAR's res -> R.java (app + each library package) and a resource apk
set -euo pipefail
T=target
mkdir -p "$T/classes" "$T/generated-sources/r"
S_ARGS=(-S src/main/res)
PKGS=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
echo "aapt ${S_ARGS[*]} --extra-packages $EXTRA" > "$T/aapt-args.txt"
aapt package -f -m --auto-add-overlay ${EXTRA:+--extra-packages "$EXTRA"} \
  -M src/main/AndroidManifest.xml "${S_ARGS[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/app.ap_"
