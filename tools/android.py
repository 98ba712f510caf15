#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for.

unpack <android-libs target>: unpacks each AAR's classes into the module's classes, keeps its
res/, R.txt and manifest, rewrites the XML that Debian's aapt 10 can't read, and makes the
framework resource table that aapt links against.
resources <app basedir> <app target>: runs aapt over the app's res and the AARs' res, writes R
for the app and each library package and the .ap_ that Robolectric loads.
"""
import os, re, shutil, subprocess, sys, zipfile


def unpack(target):
    classes = os.path.join(target, 'classes')
    aars = os.path.join(target, 'aars')
    shutil.rmtree(aars, ignore_errors=True)
    os.makedirs(classes, exist_ok=True)
    src = os.path.join(target, 'aar-files')
    for name in sorted(os.listdir(src)):
        lib = os.path.join(aars, name[:-4])
        with zipfile.ZipFile(os.path.join(src, name)) as aar:
            for member in aar.namelist():
                if member in ('R.txt', 'AndroidManifest.xml') or member.startswith('res/'):
                    aar.extract(member, lib)
                elif member == 'classes.jar' or (member.startswith('libs/') and member.endswith('.jar')):
                    extract_jar(aar.open(member), classes)
    for lib in os.listdir(aars):
        macros, fractions = {}, set()
        for root, _, files in os.walk(os.path.join(aars, lib)):
            for f in files:
                if root.split(os.sep)[-1].startswith('values') and f.endswith('.xml'):
                    text = open(os.path.join(root, f), encoding='utf-8').read()
                    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                        macros[m.group(1)] = m.group(2).strip()
                    fractions.update(re.findall(r'<dimen name="([^"]+)">-?[\d.]+%</dimen>', text))
        for root, _, files in os.walk(os.path.join(aars, lib)):
            for f in files:
                if f.endswith('.xml'):
                    fix_xml(os.path.join(root, f), macros, fractions)
        if re.search(r'-v(3[5-9]|[4-9]\d)$', root):
            shutil.rmtree(root)
    framework = os.path.join(target, 'framework')
    with zipfile.ZipFile(os.path.join(framework, 'android-all-14.jar')) as jar, \
            zipfile.ZipFile(os.path.join(framework, 'framework-res.zip'), 'w', zipfile.ZIP_STORED) as out:
        for member in ('resources.arsc', 'AndroidManifest.xml'):
            out.writestr(member, jar.read(member))


STUBS = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'stubs')


def extract_jar(stream, classes):
    """Copies a jar's classes, leaving out those that stubs/ writes in their place."""
    import io
    with zipfile.ZipFile(io.BytesIO(stream.read())) as jar:
        for member in jar.namelist():
            if member.endswith('/') or member.startswith('META-INF/') and re.search(r'\.(SF|RSA|DSA)$', member):
                continue
            if member.endswith('module-info.class'):
                continue
            outer = os.path.join(STUBS, member[:-6].split('$')[0])
            if member.endswith('.class') and (os.path.exists(outer + '.java') or os.path.exists(outer + '.kt')):
                continue
            path = os.path.join(classes, member)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(jar.read(member))


def fix_xml(path, macros, fractions):
    """Rewrites what aapt 10 rejects in newer library resources; macros are inlined and
    percentage dimens become fractions."""
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    for _ in range(5):
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)%</dimen>',
                 r'<item name="\1" type="fraction">\2%</item>', new)
    for name in fractions:
        new = new.replace('@dimen/' + name + '<', '@fraction/' + name + '<').replace('@dimen/' + name + '"', '@fraction/' + name + '"')
    if '<declare-styleable' in new:
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r'<attr \1', new)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
    if '/layout' in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)


def resources(basedir, target):
    libs = os.path.join(basedir, '..', 'android-libs', 'target')
    main = os.path.join(basedir, '..', 'src', 'main')
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    aars = os.path.join(libs, 'aars')
    lib_names = sorted(n for n in os.listdir(aars) if os.path.isdir(os.path.join(aars, n, 'res')))
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', os.path.join(main, 'AndroidManifest.xml'),
               '-I', os.path.join(libs, 'framework', 'framework-res.zip'),
               '-S', os.path.join(main, 'res')]
    for name in lib_names:
        command += ['-S', os.path.join(aars, name, 'res')]
    if os.path.isdir(os.path.join(main, 'assets')):
        command += ['-A', os.path.join(main, 'assets')]
    command += ['-J', gen, '--output-text-symbols', target, '-F', os.path.join(target, 'app.ap_')]
    subprocess.run(command, check=True)
    ids = read_symbols(os.path.join(target, 'R.txt'))
    app_package = re.search(r'package="([^"]+)"', open(os.path.join(main, 'AndroidManifest.xml')).read()).group(1)
    packages = {}
    for name in os.listdir(aars):
        r_txt = os.path.join(aars, name, 'R.txt')
        manifest = os.path.join(aars, name, 'AndroidManifest.xml')
        if os.path.exists(r_txt) and os.path.exists(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
            if package != app_package:
                packages.setdefault(package, set()).update(read_symbols(r_txt))
    for package, symbols in packages.items():
        write_r(gen, package, {key: ids[key] for key in symbols if key in ids})
    config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' % (
            os.path.abspath(os.path.join(target, 'app.ap_')),
            os.path.abspath(os.path.join(main, 'AndroidManifest.xml')), app_package))


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    symbols = {}
    for line in open(path, encoding='utf-8'):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        symbols[(kind, rtype, name)] = value
    return symbols


def write_r(gen, package, symbols):
    """A library's R with the app link's ids, not final, as a library's R is."""
    types = {}
    for (kind, rtype, name), value in symbols.items():
        types.setdefault(rtype, []).append('    public static %s %s = %s;' % (
            kind, name, value if kind == 'int' else 'new int[] ' + value))
    folder = os.path.join(gen, *package.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype in sorted(types):
            f.write('  public static final class %s {\n%s\n  }\n' % (rtype, '\n'.join(sorted(types[rtype]))))
        f.write('}\n')


if __name__ == '__main__':
    {'unpack': unpack, 'resources': resources}[sys.argv[1]](*sys.argv[2:])
