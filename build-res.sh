#!/usr/bin/env bash
# Builds target/res/app-res.apk from src/main/res with every resource id pinned to the value in R.java.
set -euo pipefail
out=target/res
mkdir -p "$out"
awk '/static final class/ { type = $5 }
     /static final int/ { sub(/;.*/, ""); print "com.beldator.heyi:" type "/" $5 " = " $7 }' \
    src/main/java/com/beldator/heyi/R.java > "$out/stable-ids.txt"
rm -f "$out/compiled.zip"
aapt2 compile --legacy --dir src/main/res -o "$out/compiled.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --stable-ids "$out/stable-ids.txt" -o "$out/app-res.apk" "$out/compiled.zip"
