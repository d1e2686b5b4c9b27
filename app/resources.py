#!/usr/bin/env python3
"""Links the app's resources with the libraries' resources through Debian's aapt2.

Writes, under the output folder: the linked resource table (resources.apk), R.java for
com.torberel.app and, for each library package, an R.java whose fields are the library's own
(its R.txt) with the ids of the linked table; and the test_config.properties through which
Robolectric finds the resources.
"""
import argparse
import os
import re
import subprocess
import xml.etree.ElementTree as ET

APP_PACKAGE = 'com.torberel.app'


def run(*args):
    subprocess.run(args, check=True)


def read_symbols(path):
    """R.txt lines: `int type name value` or `int[] styleable name { a, b }`."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.strip().split(' ', 3)
            if len(parts) == 4:
                kind, rtype, name, value = parts
                symbols[(rtype, name)] = (kind, value)
    return symbols


def library_package(aar):
    root = ET.parse(os.path.join(aar, 'AndroidManifest.xml')).getroot()
    return root.get('package')


def write_r(out, package, entries):
    by_type = {}
    for (rtype, name), (kind, value) in sorted(entries.items()):
        by_type.setdefault(rtype, []).append((kind, name, value))
    folder = os.path.join(out, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, fields in sorted(by_type.items()):
            f.write('  public static final class %s {\n' % rtype)
            for kind, name, value in fields:
                if kind == 'int[]':
                    value = re.sub(r'^\{\s*|\s*\}$', '', value)
                    f.write('    public static final int[] %s = { %s };\n' % (name, value))
                else:
                    f.write('    public static final int %s = %s;\n' % (name, value))
            f.write('  }\n')
        f.write('}\n')


def main():
    parser = argparse.ArgumentParser()
    parser.add_argument('--aars', required=True, help='folder of unpacked AARs, one folder each')
    parser.add_argument('--res', required=True)
    parser.add_argument('--manifest', required=True)
    parser.add_argument('--assets', required=True)
    parser.add_argument('--framework', required=True)
    parser.add_argument('--out', required=True)
    args = parser.parse_args()

    out = os.path.abspath(args.out)
    flat = os.path.join(out, 'flat')
    java = os.path.join(out, 'r-java')
    os.makedirs(flat, exist_ok=True)
    os.makedirs(java, exist_ok=True)

    libraries = []
    for name in sorted(os.listdir(args.aars)):
        aar = os.path.join(args.aars, name)
        res = os.path.join(aar, 'res')
        if not os.path.isdir(aar):
            continue
        zipped = None
        if os.path.isdir(res) and os.listdir(res):
            zipped = os.path.join(flat, name + '.zip')
            if not os.path.exists(zipped):
                run('aapt2', 'compile', '--dir', res, '-o', zipped)
        libraries.append((aar, zipped))

    app_zip = os.path.join(flat, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    run('aapt2', 'compile', '--dir', args.res, '-o', app_zip)

    apk = os.path.join(out, 'resources.apk')
    symbols = os.path.join(out, 'R.txt')
    link = ['aapt2', 'link', '-o', apk, '-I', args.framework, '--manifest', args.manifest,
            '--auto-add-overlay', '--java', java, '--output-text-symbols', symbols]
    for _, zipped in libraries:
        if zipped:
            link += ['-R', zipped]
    link += ['-R', app_zip]
    run(*link)

    linked = read_symbols(symbols)
    packages = {}
    for aar, _ in libraries:
        r_txt = os.path.join(aar, 'R.txt')
        if not os.path.exists(r_txt) or os.path.getsize(r_txt) == 0:
            continue
        package = library_package(aar)
        if package == APP_PACKAGE:
            continue
        fields = packages.setdefault(package, {})
        for key in read_symbols(r_txt):
            if key in linked:
                fields[key] = linked[key]
    for package, fields in packages.items():
        write_r(java, package, fields)

    config = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.abspath(args.manifest))
        f.write('android_merged_assets=%s\n' % os.path.abspath(args.assets))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
