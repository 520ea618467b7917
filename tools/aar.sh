#!/usr/bin/env bash
# Build step (run by Maven at generate-sources): unpacks each AAR of target/aar, its classes into
# target/classes and its res for aapt, then Debian's aapt makes R for the app and for every library
# package that has resources, and target/resources.ap_ for Robolectric. A library class that stubs/
# defines (with its inner classes) is left out, so the stand-in compiled from stubs/ is the one
# used, also when the build runs again without clean.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/aar-unpacked
gen=target/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" target/classes
(cd stubs && find . -name '*.java') | sed -E 's#^\./(.*)\.java$#^\1([$].*)?\\.class$#' > "$out/stubbed"
res=()
pkgs=()
for aar in target/aar/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    mapfile -t stubbed < <(unzip -Z1 "$jar" | grep -E -f "$out/stubbed" || true)
    unzip -q -o "$jar" -d target/classes -x "${stubbed[@]}"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 refuses <id name="x"/> in library values
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F target/resources.ap_
