#!/usr/bin/env bash
# The app's start command (README): builds, then starts the manifest's launcher activity under Robolectric
# with the manifest's Application, prints what the screen shows and writes target/launch.png.
# Before the app it starts the server stand-in (stubs/server) in the background on a free port of 127.0.0.1,
# log in target/server.log, data in target/server/, and points the app's zeus client at it (ZEUS_SERVER).
# `build/start.sh --server` starts the server stand-in alone, in the foreground (its log on the terminal).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test-compile
mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/server-classpath.txt
run_server() { exec java -cp "target/classes:$(cat target/server-classpath.txt)" server.GatewayServer target/server; }
if [ "${1:-}" = "--server" ]; then
  run_server
  exit
fi
rm -f target/server/port
run_server > target/server.log 2>&1 &
SERVER_PID=$!
trap 'kill $SERVER_PID 2>/dev/null || true' EXIT
for _ in $(seq 60); do [ -s target/server/port ] && break; sleep 0.5; done
[ -s target/server/port ] || { cat target/server.log; exit 1; }
export ZEUS_SERVER="127.0.0.1:$(cat target/server/port)"
echo "server stand-in on $ZEUS_SERVER, log: target/server.log"
mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
