#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin from pom.xml:
#   resources: unpack each AAR (its classes onto the class path, its res/ to aapt) and make R with Debian's aapt
#   kotlin:    compile the .kt files with kotlin-compiler-embeddable and the kotlin-android-extensions plugin
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.tellenix.app

android_jar() { tr ':' '\n' < $T/classpath.txt | grep '/android-all-' | head -n1; }

resources() {
  mkdir -p $T/classes $T/generated-sources/r
  local kc="$T/kotlinc/*" res=() pkgs=()
  for aar in $T/aar/*.aar; do
    local dir=${aar%.aar}
    if [ ! -d "$dir" ]; then
      if [[ $(basename "$aar") == rxlifecycle-android-lifecycle-* ]]; then
        # served for android.arch.lifecycle; the code passes AndroidX types: rewrite it with the served Jetifier
        jetify "$aar"
        mv "$aar.jetified" "$aar"
      fi
      mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
      [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
      for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x 'META-INF/*'; done
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res+=(-S "$dir/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)")
    fi
  done
  local extra; extra=$(IFS=:; echo "${pkgs[*]}")
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
}

jetify() {
  java -cp "$T/jetifier/*" build/JetifyAar.java "$1" "$1.jetified"
}

kotlin() {
  local files=() excludes=()
  while read -r p; do excludes+=("src/main/java/${p//\*\*\//*}"); done < <(sed -n 's:.*<exclude>\(.*\.kt\)</exclude>.*:\1:p' pom.xml)
  while read -r f; do
    local skip=
    for p in "${excludes[@]}"; do [[ $f == $p ]] && skip=1 && break; done
    [ -z "$skip" ] && files+=("$f")
  done < <(find src/main/java -name '*.kt' | sort)
  [ ${#files[@]} -eq 0 ] && return 0
  java -cp "$T/kotlinc/*" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -no-reflect -jvm-target 1.8 -nowarn -Xskip-metadata-version-check -Xnullability-annotations=@android.annotation:ignore \
    -cp "$(android_jar):$(cat $T/classpath.txt):$T/classes" \
    -Xjava-source-roots=src/main/java,stubs,$T/generated-sources/r \
    -Xplugin=$(ls $T/kotlinc/kotlin-android-extensions-*.jar) \
    -P plugin:org.jetbrains.kotlin.android:package=$PKG \
    -P "plugin:org.jetbrains.kotlin.android:variant=main;src/main/res/layout" \
    -P plugin:org.jetbrains.kotlin.android:features=views \
    -d $T/classes "${files[@]}"
}

"$@"
