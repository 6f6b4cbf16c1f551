#!/usr/bin/env python3
"""Lays out the sources that the build compiles (argv[1]): src/main/java less the files that
src/build/excluded.txt names, and stubs/. The list is the one place that keeps files out of the build.
Its lines are globs relative to src/main/java ('**' crosses folders); '!glob' takes files back in."""
import fnmatch, os, re, shutil, sys

out = sys.argv[1]
rules = []
for line in open(os.environ.get('EXCLUDED_LIST') or os.path.join(os.path.dirname(__file__), 'excluded.txt'), encoding='utf-8'):
    line = line.split('#', 1)[0].strip()
    if line:
        keep = line.startswith('!')
        pat = line.lstrip('!')
        rx = re.escape(pat).replace(r'\*\*/', '(?:.*/)?').replace(r'\*\*', '.*').replace(r'\*', '[^/]*').replace(r'\?', '[^/]')
        rules.append((keep, re.compile(rx + '$')))


def excluded(rel):
    out_ = False
    for keep, rx in rules:
        if rx.match(rel):
            out_ = not keep
    return out_


shutil.rmtree(out, ignore_errors=True)
for base, check in (('src/main/java', True), ('stubs', False)):
    for dp, dn, fn in os.walk(base):
        for f in fn:
            if not f.endswith(('.java', '.kt')):
                continue
            src = os.path.join(dp, f)
            rel = os.path.relpath(src, base)
            if check and excluded(rel):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            os.link(src, dst)
