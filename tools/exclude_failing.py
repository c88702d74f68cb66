#!/usr/bin/env python3
"""Adds to tools/not-compiling.txt every source file that fails to compile, and repeats until the
build compiles (a file can fail because one it uses was left out). Usage: tools/exclude_failing.py
[--once]. Developers take files out of the list as they mend them; this only puts them in."""
import os, re, shutil, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
listing = os.path.join(root, "tools", "not-compiling.txt")
gen = os.path.join(root, "target", "generated-sources", "app") + "/"
while True:
    run = subprocess.run(["mvnlock" if shutil.which("mvnlock") else "mvn", "-B", "-o", "compile"], cwd=root, capture_output=True, text=True)
    if run.returncode == 0:
        print("compiles")
        break
    bad = set()
    for m in re.finditer(r"^\[ERROR\] (?:file://)?(/\S+?\.(?:kt|java))(?::|:\[)\d+", run.stdout, re.M):
        path = m.group(1)
        if path.startswith(gen):
            bad.add(path[len(gen):])
    if not bad:
        sys.exit(run.stdout[-5000:])
    lines = [l.rstrip("\n") for l in open(listing, encoding="utf-8")]
    known = set(lines)
    with open(listing, "a", encoding="utf-8") as f:
        for p in sorted(bad - known):
            f.write(p + "\n")
    print(f"left out {len(bad - known)} more files", flush=True)
    if "--once" in sys.argv:
        break
