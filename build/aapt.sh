#!/usr/bin/env bash
# Unzips each AAR's classes into target/classes and compiles the app's and the AARs' resources with Debian aapt (v1).
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r
args=(); pkgs=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes -x 'META-INF/*' 2>/dev/null
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values*/*.xml 2>/dev/null || true
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ \
  ${extra:+--extra-packages "$extra"}
# R classes go to target/classes first, so that kotlinc finds them as classes.
javac -nowarn -d $t/classes $(find $t/generated-sources/r -name R.java)
# AARs that only the tests use (Robolectric's androidx.test) go onto the test class path.
mkdir -p $t/test-classes
for a in $t/aar-test/*.aar; do
  [ -f "$t/aar/$(basename "$a")" ] && continue
  d=${a%.aar}; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/test-classes -x 'META-INF/*' 2>/dev/null
done
exit 0
