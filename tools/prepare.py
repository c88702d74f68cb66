#!/usr/bin/env python3
"""Build step before compiling (pom.xml, generate-sources):
1. copies src/main/java, less the files listed in tools/not-compiling.txt, to
   target/generated-sources/app (the compilers' source root);
2. adapts each unpacked library's res/ for Debian's aapt (tools/fixres.py) and runs aapt2 over
   src/main/res and them: R.java for the app and every library package, and the resource apk;
3. writes test_config.properties, which Robolectric's binary resource mode reads."""
import glob, os, re, shutil, subprocess, sys

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(root, "target")
src = os.path.join(root, "src", "main", "java")
out = os.path.join(target, "generated-sources", "app")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"

# 1. sources (and the SDK stand-ins of stubs/sdk, compiled with the app)
left_out = set()
for line in open(os.path.join(root, "tools", "not-compiling.txt"), encoding="utf-8"):
    line = line.strip()
    if line and not line.startswith("#"):
        left_out.add(line)
shutil.rmtree(out, ignore_errors=True)
shutil.rmtree(os.path.join(target, "classes"), ignore_errors=True)  # no stale class of a file now left out
# javac's incremental step would delete the classes it made last time, even where Kotlin now makes them
shutil.rmtree(os.path.join(target, "maven-status"), ignore_errors=True)
for dirpath, _, files in os.walk(src):
    for name in files:
        rel = os.path.relpath(os.path.join(dirpath, name), src)
        if rel in left_out or not name.endswith((".kt", ".java")):
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        shutil.copy2(os.path.join(dirpath, name), dst)
stubs = os.path.join(root, "stubs", "sdk")
for dirpath, _, files in os.walk(stubs):
    for name in files:
        if name.endswith((".kt", ".java")):
            dst = os.path.join(out, os.path.relpath(os.path.join(dirpath, name), stubs))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, name), dst)

# 2. resources
libres, packages = [], []
for aar in sorted(glob.glob(os.path.join(target, "aar", "*", "AndroidManifest.xml"))):
    lib = os.path.dirname(aar)
    if not os.path.isdir(os.path.join(lib, "res")):
        continue
    fixed = os.path.join(target, "libres", os.path.basename(lib))
    if not os.path.isdir(fixed):
        subprocess.run([sys.executable, os.path.join(root, "tools", "fixres.py"), os.path.join(lib, "res"), fixed], check=True)
    libres.append(fixed)
    packages.append(re.search(r'package="([^"]+)"', open(aar, encoding="utf-8").read()).group(1))
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")
apk = os.path.join(target, "resources.ap_")
# aapt2 (Debian's): aapt v1 wants attr as the first type, while the ids that the code writes as
# numbers (res/values/public.xml) pin other type bytes. Each res folder is compiled once to flat
# files; the link takes the libraries as overlays and the app's res last.
flat = os.path.join(target, "flat")
os.makedirs(flat, exist_ok=True)
overlays = []
for d in libres:
    z = os.path.join(flat, os.path.basename(d) + ".zip")
    if not os.path.exists(z):
        subprocess.run(["aapt2", "compile", "--dir", d, "-o", z], check=True)
    overlays += ["-R", z]
appres = os.path.join(root, "src", "main", "res")
if os.path.isdir(appres):
    z = os.path.join(flat, "app.zip")
    subprocess.run(["aapt2", "compile", "--dir", appres, "-o", z], check=True)
    overlays += ["-R", z]
# ai.moises.scalaui: the design-system package of the source gets its R, as a module would.
cmd = ["aapt2", "link", "--auto-add-overlay", "--no-version-vectors", "--manifest", manifest, "-I", FRAMEWORK,
       "--java", out, "-o", apk, "--extra-packages", ":".join(sorted(set(packages + ["ai.moises.scalaui"])))]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += overlays
# Once res/values/public.xml pins an attr, aapt2 moves every attr that is not public to a type of
# its own (another type byte). A first link lists them; declared public too, they stay attrs.
ids = os.path.join(target, "ids.txt")
subprocess.run(cmd + ["--emit-ids", ids], check=True)
private = re.findall(r"\^attr-private/(\S+) =", open(ids, encoding="utf-8").read())
if private:
    pub = os.path.join(target, "publicattrs", "values")
    os.makedirs(pub, exist_ok=True)
    with open(os.path.join(pub, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n" + "".join(f'<public type="attr" name="{n}" />\n' for n in private) + "</resources>\n")
    z = os.path.join(flat, "publicattrs.zip")
    subprocess.run(["aapt2", "compile", "--dir", os.path.dirname(pub), "-o", z], check=True)
    subprocess.run(cmd + ["-R", z], check=True)
# core's ColorStateList code reads R.attr.android_lStar / R.styleable.X_android_lStar, which the
# API 29 framework lacks: point each at the library's own lStar.
for r in glob.glob(os.path.join(out, "**", "R.java"), recursive=True):
    text = open(r, encoding="utf-8").read()
    extra = []
    for m in re.finditer(r"public static (?:final )?int (\w+)_lStar\s*=\s*(\w+);", text):
        if f" {m.group(1)}_android_lStar" not in text:
            extra.append((m.group(1), m.group(2)))
    if "int lStar=" in text.replace(" ", "") and " android_lStar" not in text:
        text = re.sub(r"(public static final class attr \{)", r"\1\n        public static final int android_lStar = lStar;", text, 1)
    for name, value in extra:
        text = re.sub(r"(public static final class styleable \{)",
                      lambda m: m.group(1) + f"\n        public static final int {name}_android_lStar = {value};", text, 1)
    open(r, "w", encoding="utf-8").write(text)

# 3. Robolectric
tc = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(tc, exist_ok=True)
with open(os.path.join(tc, "test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={apk}\nandroid_merged_manifest={manifest}\n"
            f"android_merged_assets={assets}\nandroid_custom_package=ai.moises\n")
