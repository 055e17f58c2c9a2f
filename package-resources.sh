#!/usr/bin/env bash
# Packages src/main/res into target/resources.ap_ with Debian's aapt, each resource at the id
# that R.java gives it (aapt's public ids, made here from R.java). Argument: the android-all jar.
set -euo pipefail
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
awk 'BEGIN { print "<resources>" }
     / class [a-z]+ \{/ { type = $5 }
     / static int / { split($4, f, /[=;]/); name = f[1]; if (type == "style") gsub("_", ".", name)
       printf "<public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, f[2] }
     END { print "</resources>" }' src/main/java/com/torsaza/biopay/R.java >target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
