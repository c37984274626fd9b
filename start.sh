#!/bin/sh
# Builds the game and opens it in MicroEmulator's window, with the records stand-in on port 8088.
# Without a display: xvfb-run sh start.sh
set -e
cd "$(dirname "$0")"
mvn -q package -DskipTests dependency:build-classpath -Dmdep.outputFile=target/cp.txt
mkdir -p "$HOME/.microemulator/filesystem/c" "$HOME/.microemulator/filesystem/e"
java -cp target/classes ScoresServer 8088 stubs/scores.txt &
SERVER=$!
trap 'kill $SERVER' EXIT
java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=8088 -cp "target/classes:$(cat target/cp.txt)" \
  org.microemu.app.Main --appclassloader system --impl org.microemu.cldc.file.FileSystem --quit Midlet
