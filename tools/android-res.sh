#!/usr/bin/env bash
# Android resource step for the Maven-only build (called by exec-maven-plugin in
# generate-sources, after maven-dependency-plugin copied every AAR dependency to
# target/aar-files/<groupId>.<artifactId>.aar ).
#
#  0. unzips every AAR into target/aars/<groupId>.<artifactId>/ (an AAR still built against
#     the support library is run through Jetifier first, given its classpath as 3rd argument)
#  1. merges each AAR's classes.jar (+ libs/*.jar) into target/classes, so the
#     library classes are on the Kotlin/Java compile classpath and the test classpath
#  2. copies each AAR's res/ to target/aar-res/<lib>/ and strips what aapt v1 with
#     the API-29 framework cannot compile (android:lStar, API 31)
#  2b. stages the app's res/ to target/app-res/: aapt v1 has no 'navigation' resource
#     type, so res/navigation*/X.xml become res/xml*/X.xml, @navigation/ refs become
#     @xml/, and after aapt an alias class R.navigation (same ids) is added to R.java
#      (and "@id/x" forward references become "@+id/x" everywhere outside values/,
#      and aapt2 <macro>s are expanded)
#  3. runs Debian's aapt v1 once: app res + all library res -> resources apk,
#     R.java for the app package and for every library package (--extra-packages)
set -euo pipefail

BASEDIR=${1:?basedir}
BUILD=${2:?build dir}
JETIFIER_CP=${3:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

AAR_FILES="$BUILD/aar-files"
AARS="$BUILD/aars"
CLASSES="$BUILD/classes"
RES_OUT="$BUILD/aar-res"
GEN="$BUILD/generated-sources/aapt"
APK="$BUILD/resources.ap_"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
STAMP="$BUILD/aapt.stamp"

# --- up-to-date check: skip when no input changed since the last run --------------
# (content fingerprint, because copy-dependencies rewrites the .aar files every build)
fingerprint=$( { (cd "$AAR_FILES" && md5sum -- *.aar)
                 find "$BASEDIR/src/main/res" "$MANIFEST" "$0" -type f -print0 | sort -z | xargs -0 md5sum
               } | md5sum | cut -d' ' -f1 )
if [[ -f "$STAMP" && -f "$APK" && "$(cat "$STAMP")" == "$fingerprint" ]]; then
  echo "[android-res] resources up to date"
  exit 0
fi
rm -f "$STAMP"

mkdir -p "$CLASSES" "$GEN" "$RES_OUT"
rm -rf "$GEN"/* "$RES_OUT"/* "$AARS"; mkdir -p "$AARS"

# --- 0. unzip the AARs (jetified first where they still use the support library) ----
JETIFIED="$BUILD/jetified"; mkdir -p "$JETIFIED"
for f in "$AAR_FILES"/*.aar; do
  dir="$AARS/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$dir"
  if [[ -n "$JETIFIER_CP" && $(basename "$f") != androidx.* && -f "$dir/classes.jar" ]] && unzip -p "$dir/classes.jar" | grep -ac 'android/support/' >/dev/null; then
    java -cp "$JETIFIER_CP" "$BASEDIR/tools/Jetify.java" "$f" "$JETIFIED/$(basename "$f")"
    rm -rf "$dir"; unzip -qo "$JETIFIED/$(basename "$f")" -d "$dir"
  fi
done

# --- 1. library classes -> target/classes ---------------------------------------
for aar in "$AARS"/*/; do
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [[ -f "$jar" ]] || continue
    unzip -qo "$jar" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 2>/dev/null || unzip -qo "$jar" -d "$CLASSES"
  done
done

# --- 2. library resources (+ aapt-v1 compatibility patches) --------------------
APP_RES="$BUILD/app-res"
rm -rf "$APP_RES"; cp -r "$BASEDIR/src/main/res" "$APP_RES"
nav_names=()
for d in "$APP_RES"/navigation "$APP_RES"/navigation-*; do
  [[ -d "$d" ]] || continue
  q=${d#"$APP_RES"/navigation}          # qualifier suffix, e.g. "" or "-v21"
  mkdir -p "$APP_RES/xml$q"
  for f in "$d"/*.xml; do
    n=$(basename "$f" .xml)
    if [[ -e "$APP_RES/xml$q/$n.xml" ]]; then
      echo "[android-res] ERROR: res/xml$q/$n.xml clashes with res/navigation$q/$n.xml" >&2; exit 1
    fi
    mv "$f" "$APP_RES/xml$q/"
    [[ " ${nav_names[*]-} " == *" $n "* ]] || nav_names+=("$n")
  done
  rmdir "$d"
done
{ grep -rl '@navigation/' "$APP_RES" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'

extra_pkgs=()
res_args=(-S "$APP_RES")
for aar in "$AARS"/*/; do
  name=$(basename "$aar")
  # package of the library = <manifest package="..."> of the AAR
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  if [[ -s "$aar/R.txt" && -n "$pkg" ]]; then extra_pkgs+=("$pkg"); fi
  if [[ -d "$aar/res" ]] && [[ -n "$(ls -A "$aar/res")" ]]; then
    cp -r "$aar/res" "$RES_OUT/$name"
    res_args+=(-S "$RES_OUT/$name")
  fi
done
# resource dirs for API >= 30 (e.g. material's color-v31 -> @android:color/system_neutral1_600)
# reference framework resources missing from the API-29 framework-res.apk: drop them
# (the un-versioned fallbacks are used instead; Robolectric runs SDK 35, so such
# resources differ from a real aapt2 build - only matters for newer material)
find "$RES_OUT" -mindepth 2 -maxdepth 2 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +

# aapt-v1 compatibility patches (these AARs were built for aapt2 / compileSdk >= 31):
#  - android:lStar (API 31) is unknown to the API-29 framework-res.apk
#  - <id name="x"/> shorthand is aapt2-only            -> <item name="x" type="id"/>
#  - <attr format=".." name="android:x"/> (re-declaring a framework attr with a
#    format inside declare-styleable) is rejected by aapt v1 -> drop the format
#  - <dimen name="x">30%</dimen> (fraction dimen, material >= 1.5)
#                         -> <item name="x" type="dimen" format="fraction">30%</item>
grep -rlE 'android:lStar|<id name=|%p?</dimen>|<attr [^>]*name="android:[^"]*" [^>]*format=|<attr format="[^"]*" name="android:' "$RES_OUT" | while read -r f; do
  sed -i -E \
    -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    "$f"
done

# <macro> (aapt2-only, material >= 1.6): expand every @macro/x reference to the macro's
# value (recursively) and delete the <macro> definitions
if grep -rq '<macro ' "$RES_OUT"; then
  find "$RES_OUT" -name '*.xml' -print0 | xargs -0 perl -0777 -e '
    my (%m, @files);
    for my $f (@ARGV) { local @ARGV = ($f); my $t = <>; push @files, [$f, $t];
      while ($t =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2; } }
    for (1..10) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge; } }
    for my $ft (@files) { my ($f, $t) = @$ft; my $o = $t;
      $t =~ s{[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>\s*?\n}{}sg;
      $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"}ge;
      if ($t ne $o) { open my $h, ">", $f or die; print $h $t; close $h; } }' 
fi

# aapt v1 rejects forward references "@id/x" to ids declared later with "@+id/x"
# (aapt2 accepts them): turn every "@id/" in XML files outside values*/ into "@+id/"
find "$APP_RES" "$RES_OUT" -name '*.xml' ! -path '*/values*' -exec grep -l '"@id/' {} + 2>/dev/null | \
  xargs -r sed -i 's#"@id/#"@+id/#g'

# --- 3. aapt v1 -----------------------------------------------------------------
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
extra=$(IFS=:; echo "${extra_pkgs[*]}")
assets_args=()
[[ -d "$BASEDIR/src/main/assets" ]] && assets_args=(-A "$BASEDIR/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${assets_args[@]}" \
  -J "$GEN" --extra-packages "$extra" -F "$APK"

# androidx.core >= 1.7 reads R.styleable.ColorStateListItem_android_lStar; the attr was
# stripped above, so alias that index to the compat attr app:lStar (same semantics:
# android:lStar can no longer occur in the aapt-v1-compiled XML). Without this field:
# NoSuchFieldError as soon as a ColorStateList is inflated by ColorStateListInflaterCompat
find "$GEN" -name R.java -print0 | xargs -0 sed -i -E \
  's/^([[:space:]]*)public static final int ColorStateListItem_lStar ?= ?([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'

# R.navigation alias for the navigation graphs that were compiled as xml resources
if (( ${#nav_names[@]} )); then
  R_JAVA="$GEN/${APP_PKG//.//}/R.java"
  xml_block=$(sed -n '/public static final class xml {/,/^    }/p' "$R_JAVA")
  {
    echo "    public static final class navigation {"
    for n in "${nav_names[@]}"; do
      echo "$xml_block" | grep -E "public static final int $n=" || { echo "R.xml.$n not found" >&2; exit 1; }
    done
    echo "    }"
    echo "}"
  } > "$R_JAVA.nav"
  sed -i '$ d' "$R_JAVA"                    # drop the final "}" of class R
  cat "$R_JAVA.nav" >> "$R_JAVA"; rm "$R_JAVA.nav"
fi

echo "$fingerprint" > "$STAMP"
echo "[android-res] $APK + R.java for $APP_PKG and ${#extra_pkgs[@]} library packages"
