#!/usr/bin/env python3
"""git merge driver for tools/not-compiling.txt (see .gitattributes): a file stays listed only
while both sides list it; a file that either side newly lists is kept. Args: %O %A %B."""
import sys
base, ours, theirs = ([l.rstrip("\n") for l in open(p, encoding="utf-8")] for p in sys.argv[1:4])
b = set(base)
keep = (set(ours) & set(theirs)) | (set(ours) - b) | (set(theirs) - b)
comments = [l for l in ours if l.startswith("#")]
with open(sys.argv[2], "w", encoding="utf-8") as f:
    f.write("".join(l + "\n" for l in comments + sorted(x for x in keep if x and not x.startswith("#"))))
