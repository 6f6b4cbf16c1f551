#!/usr/bin/env python3
"""Writes the R classes besides the app's own (argv[1] = target dir), all with aapt's one set of ids:
the project's other R packages get the whole table, each AAR library its own symbols (from its R.txt)."""
import os, re, sys

T = sys.argv[1]
APP = 'com.torretix.online'
PROJECT = ['com.zalnotra', 'us.zoom.prism', 'us.zoom.videomeetings', 'com.pritalio.libclass', 'com.talmeno',
           'com.av.xrtc', 'com.main.edudemo2', 'com.main.classroom', 'com.google.android.material']
app_r = open(os.path.join(T, 'r', *APP.split('.'), 'R.java'), encoding='utf-8').read()


def write(pkg, text):
    d = os.path.join(T, 'src', *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write(text)


write(APP, app_r)
for pkg in PROJECT:
    write(pkg, app_r.replace('package %s;' % APP, 'package %s;' % pkg, 1))

final = {}
for line in open(os.path.join(T, 'aapt', 'R.txt'), encoding='utf-8'):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    final[(typ, name)] = (kind, value)
libs = {}
for lib in sorted(os.listdir(os.path.join(T, 'aar'))):
    d = os.path.join(T, 'aar', lib)
    rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
    if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
        continue
    pkg = re.search(r'package="([^"]+)"', open(man, encoding='utf-8').read()).group(1)
    if pkg in PROJECT or pkg == APP:
        continue
    syms = libs.setdefault(pkg, {})
    for line in open(rtxt, encoding='utf-8'):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        syms[(typ, name)] = final.get((typ, name), (kind, value))
for pkg, syms in libs.items():
    types = {}
    for (typ, name), (kind, value) in sorted(syms.items()):
        types.setdefault(typ, []).append('    public static %s %s = %s;' % (
            'final ' + kind if kind == 'int' else kind, name, value.replace('{', 'new int[] {') if kind == 'int[]' else value))
    body = ''.join('  public static final class %s {\n%s\n  }\n' % (t, '\n'.join(v)) for t, v in types.items())
    write(pkg, 'package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))
