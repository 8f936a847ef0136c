#!/bin/sh
# The start command: builds the app, then runs Launch (src/test/java/com/elrabex/survey/Launch.java),
# which starts the API stand-in and the app under Robolectric and reads commands from its input.
set -e
cd "$(dirname "$0")"
mvn -q test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
DOWNLOAD_CACHE=target/download-cache exec java -Drobolectric.usePreinstrumentedJars=false \
  -cp "target/test-classes:target/classes:$(cat target/classpath.txt)" com.elrabex.survey.Launch
