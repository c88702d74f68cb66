#!/usr/bin/env python3
"""Unpacks each AAR that pom.xml puts on the class path (system jars under target/aar/G-A/) from
the copy that maven-dependency-plugin left in target/aar: classes.jar, libs/*.jar, res/, assets/
and AndroidManifest.xml. Maven has no unarchiver for the aar type."""
import os, re, sys, zipfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_dir = os.path.join(root, "target", "aar")
pom = open(os.path.join(root, "pom.xml"), encoding="utf-8").read()
for g, a, v, path in re.findall(r"<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>"
                                r"<scope>system</scope><systemPath>\$\{aar.dir\}/([^<]+)</systemPath>", pom):
    out = os.path.join(aar_dir, f"{g}-{a}")
    if os.path.exists(os.path.join(out, "classes.jar")):
        continue
    with zipfile.ZipFile(os.path.join(aar_dir, f"{g}.{a}-{v}.aar")) as z:
        for name in z.namelist():
            if name == "classes.jar" or name == "AndroidManifest.xml" or re.match(r"(libs/.*\.jar|res/|assets/)", name):
                if not name.endswith("/"):
                    z.extract(name, out)
    if not os.path.exists(os.path.join(out, "classes.jar")):  # a metadata-only AAR
        os.makedirs(out, exist_ok=True)
        zipfile.ZipFile(os.path.join(out, "classes.jar"), "w").close()
open(os.path.join(aar_dir, "unpacked"), "w").close()
