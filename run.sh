#!/bin/bash
# bash run.sh test   builds the app and runs its tests (installs Debian's aapt where missing).
# bash run.sh start  starts the share server on loopback, then the app in Robolectric up to its main screen.
set -e
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
case "$1" in
  test) mvn -B test ;;
  start)
    mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
    java -cp "target/classes:$(cat target/cp.txt)" shareserver.ShareServer 8090 & SERVER=$!
    trap 'kill $SERVER' EXIT
    mvn -B -q surefire:test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false ;;
  *) echo "usage: bash run.sh test|start"; exit 2 ;;
esac
