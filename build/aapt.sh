#!/bin/bash
# Makes R (for the app's package and every package with resources) and the binary resources
# that Robolectric loads, with Debian's aapt 1, from src/main/res, the PullToRefresh apklib's res
# and the res of each unpacked AAR.
# usage: build/aapt.sh <aar dir> <apklib dir> <R source dir> <resources apk> <extra packages>
set -e
aar=$1; ptr=$2; rdir=$3; out=$4; pk=$5
res=()
for d in "$aar"/*/; do
  [ -d "$d/res" ] || continue
  # aapt 1 knows <item type="id"> only, not the newer <id> tag
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  res+=(-S "$d/res")
  pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
# ActionBarSherlock and AppCompat define six action bar attributes in the same namespace: keep
# AppCompat's wider formats
perl -0pi -e 's#<attr name="(actionBarSize|displayOptions|navigationMode|windowMinWidthMajor|windowMinWidthMinor)"( format="[^"]*")?\s*(/>|>.*?</attr>)#<attr name="$1"/>#gs' \
  "$aar"/com.actionbarsherlock.actionbarsherlock/res/values/values.xml
sed -i 's#<attr format="reference" name="background"/>#<attr format="reference|color" name="background"/>#' \
  "$aar"/androidx.appcompat.appcompat/res/values/values.xml
mkdir -p "$rdir"
log=$(aapt package -f -m --auto-add-overlay -J "$rdir" -M src/main/AndroidManifest.xml -S src/main/res -S "$ptr/res" \
  "${res[@]}" -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pk" -F "$out" 2>&1) \
  || { echo "$log"; exit 1; }
echo "$log" | grep -v 'libpng warning' || true
