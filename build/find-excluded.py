#!/usr/bin/env python3
"""Finds the largest set of src/main/java that compiles, and writes the rest into build/excluded.txt.

excluded.txt has two parts: the lines above the MARK line are kept as they are (files left out on purpose,
each named in the README); the lines below it are rewritten by this script. It starts from the kept lines
alone (or, with --from-current, from the whole current list), compiles, adds every file that kotlinc or javac
reports an error in, and repeats until `mvn compile` passes.

Usage: python3 build/find-excluded.py [--from-current | --retry PREFIX[,PREFIX...]] [--max-rounds N] [mvn args ...]
  --retry: start from the current list less its lines under the given path prefixes (e.g. com/lorvedor),
           so that only those files are tried again (much faster than a fresh start).
"""
import os, re, shutil, subprocess, sys

MARK = '# ---- below: written by build/find-excluded.py (files that do not compile yet)'
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LIST = os.path.join(ROOT, 'build', 'excluded.txt')
ERR = re.compile(r'^\[ERROR\] (?:e: )?(?:file://)?(\S*?/filtered-src/(\S+?\.(?:kt|java)))(?::|\b)')
ANSI = re.compile(r'\x1b\[[0-9;]*m')


def read_list():
    kept, generated, below = [], [], False
    if os.path.exists(LIST):
        for line in open(LIST, encoding='utf-8').read().splitlines():
            if line.strip() == MARK:
                below = True
            elif below:
                if line.strip() and not line.startswith('#'):
                    generated.append(line.strip())
            else:
                kept.append(line)
    while kept and not kept[-1].strip():
        kept.pop()
    return kept, generated


def write_list(kept, generated):
    with open(LIST, 'w', encoding='utf-8') as f:
        f.write('\n'.join(kept + ['', MARK] + sorted(set(generated))) + '\n')


def compile_once(extra):
    # classes of files left out in an earlier round would otherwise stay in target/classes and let their
    # callers compile here but not on a clean clone; android-prep.sh puts the library classes back (stamps gone)
    shutil.rmtree(os.path.join(ROOT, 'target', 'classes'), ignore_errors=True)
    r = subprocess.run(['mvn', '-q', '-o', 'compile', *extra], cwd=ROOT, capture_output=True, text=True)
    out = ANSI.sub('', r.stdout + r.stderr)
    with open(os.path.join(ROOT, 'target', 'find-excluded.log'), 'w', encoding='utf-8') as f:
        f.write(out)
    bad = set()
    for line in out.splitlines():
        m = ERR.match(line)
        if m:
            bad.add(m.group(2))
    return r.returncode, bad, out


def main():
    args = sys.argv[1:]
    from_current = '--from-current' in args
    rounds = 40
    if '--max-rounds' in args:
        i = args.index('--max-rounds'); rounds = int(args[i + 1]); del args[i:i + 2]
    retry = None
    if '--retry' in args:
        i = args.index('--retry'); retry = tuple(args[i + 1].split(',')); del args[i:i + 2]
    extra = [a for a in args if a != '--from-current']
    kept, generated = read_list()
    current = set(generated) if from_current else set()
    if retry:
        current = {g for g in generated if not g.startswith(retry)}
    for n in range(1, rounds + 1):
        write_list(kept, current)
        rc, bad, out = compile_once(extra)
        print(f'round {n}: rc={rc}, {len(bad)} files with errors, {len(current)} left out', flush=True)
        if rc == 0:
            return 0
        if not bad:
            print(out[-4000:]); return 1
        current |= bad
    return 1


if __name__ == '__main__':
    sys.exit(main())
