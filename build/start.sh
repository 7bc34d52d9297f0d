#!/usr/bin/env bash
# Starts the app: its launcher under Robolectric (stubhost.StartApp) with the backend stand-in on this
# machine, in this console. -Dxiangui.port=N picks the backend's port (default 8089).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" org.junit.runner.JUnitCore stubhost.StartApp
