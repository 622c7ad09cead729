#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven copied into target/, puts their
# classes on the class path, and has Debian's aapt make R and the resources apk Robolectric loads.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-unpacked
mkdir -p $T/aar-unpacked $T/classes $T/test-classes $T/generated-sources/r
res=() packages=()
for aar in $T/aars/*.aar $T/test-aars/*.aar; do
    dir=$T/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=$T/classes
    case "$aar" in $T/test-aars/*) out=$T/test-classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $out; fi
    done
    if [ $out = $T/classes ] && [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
