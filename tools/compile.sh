#!/bin/bash
# The compile step for ../shared/leave-out: Maven's Kotlin errors are given the "e: " prefix that leave-out reads.
cd "$(dirname "$0")/.."
mvn -B -q -o compile 2>&1 | sed -E 's#^\[ERROR\] file://#e: file://#'
exit ${PIPESTATUS[0]}
