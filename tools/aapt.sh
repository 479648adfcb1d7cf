#!/bin/bash
# usage: aapt.sh <basedir> <aars dir> <build dir> <framework include jar/apk> <extra packages (colon separated)>
set -euo pipefail
BASE=$1; AARS=$2; OUT=$3; FW=$4; EXTRA=$5
python3 "$(dirname "$0")/prep_res.py" "$AARS" "$OUT/libres" "${MAXSDK:-32}" "$BASE/src/main/res"
mkdir -p "$OUT/generated-sources/r"
S=()
while read -r d; do [ -n "$d" ] && S+=(-S "$d"); done < "$OUT/libres/resdirs.txt"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${S[@]}" \
  -I "$FW" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_" \
  --extra-packages "$EXTRA:$(cat "$OUT/libres/packages.txt")"
if [ "${MAXSDK:-32}" -lt 31 ]; then python3 "$(dirname "$0")/patch_r.py" "$OUT/generated-sources/r"; fi
