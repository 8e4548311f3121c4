#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars), puts their classes on the class path
# and runs Debian's aapt over the app's resources and theirs: R for every package that uses it,
# and target/app.ap_, the resource apk that Robolectric reads.
set -euo pipefail
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
for a in "$T"/aars/*.aar; do
  n=$(basename "$a" .aar)
  d="$T/aar/$n"
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"; touch "$d/.done"
  fi
  out="$T/classes"
  case "$n" in *.monitor-*|*.espresso-idling-resource-*) out="$T/test-classes";; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]  # 11: a jar that holds nothing else
  done
done
# The first -S wins: the app's own resources, then the libraries in this order, then the rest.
res=(-S src/main/res)
order="design appcompat-v7 recyclerview-v7 cardview-v7 transition coordinatorlayout support-compat constraint-layout glide gpuimage"
seen=" "
for o in $order; do
  for d in "$T"/aar/*."$o"-[0-9]*; do
    [ -d "$d/res" ] && { res+=(-S "$d/res"); seen="$seen$(basename "$d") "; }
  done
done
pkgs="org.syneno.bcollage meltavik.best.libcamera com.prinoto.libfreecollage org.syneno.libadphotoselect org.syneno.libcolorphoto com.solrario.libstickercollage org.syneno.libsticker org.syneno.libsquare org.syneno.libbeauty org.galmerix.libnativemanager com.facebook.ads io.presage"
for d in "$T"/aar/*/; do
  d=${d%/}
  case "$seen" in *" $(basename "$d") "*) ;; *) [ -d "$d/res" ] && res+=(-S "$d/res");; esac
  if [ -f "$d/AndroidManifest.xml" ] && [ -d "$d/res" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs $p"
  fi
done
# R goes one folder down, so that the pom's excludes of the hand-written R pieces don't match it.
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r/gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A src/main/assets \
  --extra-packages "$(echo $pkgs | tr ' ' ':')" \
  -J "$T/generated-sources/r/gen" -F "$T/app.ap_"
