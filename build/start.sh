#!/usr/bin/env bash
# The app's start command (README): builds, then starts the manifest's launcher activity under Robolectric
# with the manifest's Application, prints what the screen shows and writes target/launch.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
