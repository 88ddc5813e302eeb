#!/usr/bin/env python3
"""Rewrites README.md's list of source files not built from the pom's exclude list, keeping the
reason already written for a file (build/excluded-reasons.txt: 'path | reason' lines)."""
import os, re
base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = open(os.path.join(base, 'pom.xml')).read()
ex = re.findall(r'<exclude>([^<]+)</exclude>', pom)
reasons = {}
rf = os.path.join(base, 'build', 'excluded-reasons.txt')
if os.path.exists(rf):
    for line in open(rf):
        if '|' in line:
            k, v = line.split('|', 1)
            reasons[k.strip()] = v.strip()
default = 'does not compile yet: it uses classes or members that are still missing'
lines = ''.join('- `%s`: %s\n' % (f, reasons.get(f, default)) for f in ex)
readme = open(os.path.join(base, 'README.md')).read()
readme = re.sub(r'(<!-- NOT-BUILT-BEGIN -->\n).*?(<!-- NOT-BUILT-END -->)', lambda m: m.group(1) + lines + m.group(2), readme, flags=re.S)
open(os.path.join(base, 'README.md'), 'w').write(readme)
