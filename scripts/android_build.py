#!/usr/bin/env python3
"""Android steps that Maven lacks: unpack the AARs, build R and the resource apk with aapt, and lay out
the sources for kapt and for the compilers.

  prepare EXCLUDED   (initialize)       EXCLUDED: space-separated paths below src/main/java left out
  after-kapt         (process-sources)  drops kapt output that the project checks in
"""
import os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STUBS = os.path.join(ROOT, 'stubs')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
ANDROID_NS = '{http://schemas.android.com/apk/res/android}'
# Files that Hilt, Dagger and Room generate: kapt must not see the checked-in ones.
GENERATED = re.compile(r"(_HiltComponents|_GeneratedInjector|_MembersInjector|_\w*Factory|_HiltModules.*|_Impl|_ComponentTreeDeps)\.java$")


def framework_attrs():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def rewrite_res(src, dst, attrs):
    """Copies a library's res folder into a form that Debian's aapt (API 29) accepts."""
    for base, _, files in os.walk(src):
        for f in files:
            if os.path.basename(base).startswith('values') and f.endswith('.xml'):
                MACROS.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(base, f), encoding='utf-8').read()))
    for d in os.listdir(src):
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 30:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                shutil.copy(s, t)
                continue
            text = open(s, encoding='utf-8').read()
            if d.startswith('values'):
                text = fix_values(text, attrs)
            else:
                if d.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
                text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                              lambda m: m.group(0) if m.group(1) in attrs else '', text)
            open(t, 'w', encoding='utf-8').write(text)


MACROS = {}
# Framework attrs newer than API 29 that library styleables name and library code reads: aapt drops
# them, and patch_r puts them back into the generated R with their platform ids.
NEWER_FRAMEWORK_ATTRS = {'lStar': 0x01010647}
DROPPED = set()
ATTRS_DEFINED, ATTRS_USED = set(), set()


def fix_values(text, attrs):
    styleables = ''.join(re.findall(r'<declare-styleable.*?</declare-styleable>', text, re.S))
    for part, inside in ((re.sub(r'<declare-styleable.*?</declare-styleable>', '', text, flags=re.S), False), (styleables, True)):
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', part, re.S):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            defined = not inside or re.search(r'format=|<enum|<flag', a.group(0))
            (ATTRS_DEFINED if defined else ATTRS_USED).add(name)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: MACROS.get(m.group(1), m.group(0)), text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    # style items and attrs that framework-res lacks
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*/>',
                  lambda m: m.group(0) if m.group(1) in attrs else '', text)

    def styleable(m):
        seen, out = set(), []
        for a in re.finditer(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', m.group(2), re.S):
            chunk = a.group(0)
            name = re.search(r'name="([^"]+)"', chunk).group(1)
            if name in seen or (name.startswith('android:') and name[8:] not in attrs):
                if name[8:] in NEWER_FRAMEWORK_ATTRS:
                    DROPPED.add((re.search(r'name="([^"]+)"', m.group(1)).group(1), name[8:]))
                continue
            seen.add(name)
            if name.startswith('android:'):
                chunk = re.sub(r'\s+format="[^"]*"', '', chunk)
            out.append(chunk)
        return m.group(1) + '\n'.join(out) + '</declare-styleable>'
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, text, flags=re.S)


def unpack_aars():
    aars = os.path.join(T, 'aars')
    classes = os.path.join(T, 'classes')
    res_dirs, packages = [], []
    attrs = framework_attrs()
    for f in sorted(os.listdir(aars)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        with zipfile.ZipFile(os.path.join(aars, f)) as z:
            out = os.path.join(T, 'aar', name)
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + [os.path.join(out, 'libs', j) for j in
                                                          (os.listdir(os.path.join(out, 'libs')) if os.path.isdir(os.path.join(out, 'libs')) else [])]:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith('.class') and not n.startswith('META-INF/') or n.endswith('.kotlin_module'):
                            z.extract(n, classes)
        pkg = ET.parse(os.path.join(out, 'AndroidManifest.xml')).getroot().get('package')
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(T, 'aar-res', name)
            rewrite_res(res, fixed, attrs)
            res_dirs.append(fixed)
        if pkg and pkg not in packages:
            packages.append(pkg)
    # attrs that a library's styleables name but no library defines (constraintlayout's flow separators)
    missing = sorted(a for a in ATTRS_USED - ATTRS_DEFINED if not a.startswith('android:'))
    if missing:
        os.makedirs(os.path.join(T, 'aar-res', 'zz-attrs', 'values'))
        with open(os.path.join(T, 'aar-res', 'zz-attrs', 'values', 'attrs.xml'), 'w') as f:
            f.write('<resources>\n%s</resources>\n' % ''.join('  <attr name="%s" format="reference"/>\n' % a for a in missing))
        res_dirs.append(os.path.join(T, 'aar-res', 'zz-attrs'))
    return res_dirs, packages


def aapt(res_dirs, packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    os.makedirs(gen, exist_ok=True)
    main = os.path.join(ROOT, 'src', 'main')
    # Packages whose R class the project checks in keep theirs.
    checked_in = {'com.obletix.mediaselector', 'com.github.bradaza.views.circularprogress'}
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(main, 'AndroidManifest.xml'), '-I', FRAMEWORK,
           '-S', os.path.join(main, 'res')]
    for r in res_dirs:
        cmd += ['-S', r]
    extra = [p for p in packages if p not in checked_in]
    if extra:
        cmd += ['--extra-packages', ':'.join(extra)]
    cmd += ['-J', gen, '-F', os.path.join(T, 'resources.apk')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.exit('aapt failed:\n' + r.stderr)
    patch_r()


def patch_r():
    """Adds the dropped framework attrs to each generated R's styleables, keeping arrays sorted."""
    for base, _, files in os.walk(os.path.join(T, 'generated-sources', 'r')):
        for f in files:
            p = os.path.join(base, f)
            text = open(p).read()
            for styleable, attr in DROPPED:
                m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
                if not m:
                    continue
                ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(1))]
                new = NEWER_FRAMEWORK_ATTRS[attr]
                at = sum(1 for i in ids if i < new)
                ids.insert(at, new)
                text = text.replace(m.group(0), 'public static final int[] %s = {%s};' % (styleable, ','.join('0x%08x' % i for i in ids)))
                text = re.sub(r'(public static final int %s_(\w+) = )(\d+);' % styleable,
                              lambda x: x.group(1) + str(int(x.group(3)) + (int(x.group(3)) >= at)) + ';', text)
                text = text.replace('public static final int[] %s = {' % styleable,
                                    'public static final int %s_android_%s = %d;\n        public static final int[] %s = {' % (styleable, attr, at, styleable))
            open(p, 'w').write(text)


def copy_tree(src, dst, skip):
    for base, _, files in os.walk(src):
        for f in files:
            s = os.path.join(base, f)
            rel = os.path.relpath(s, src)
            if skip(rel):
                continue
            t = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy(s, t)


def prepare(excluded):
    for d in ('classes', 'src', 'generated-sources', 'aar', 'aar-res', 'kapt-classes', 'kaptStubs'):
        shutil.rmtree(os.path.join(T, d), ignore_errors=True)
    res_dirs, packages = unpack_aars()
    aapt(res_dirs, packages)
    out = lambda rel: any(rel == e or rel.startswith(e.rstrip('/') + '/') for e in excluded)
    # kapt sees the sources without the checked-in generated files; after-kapt puts those back
    copy_tree(SRC, os.path.join(T, 'src'), lambda rel: out(rel) or GENERATED.search(rel))
    if os.path.isdir(STUBS):
        # stubs/robolectric holds test-scope shadows (a test source folder in pom.xml)
        copy_tree(STUBS, os.path.join(T, 'src'), lambda rel: rel.startswith('robolectric/'))
    with open(os.path.join(T, 'excluded.txt'), 'w') as f:
        f.write('\n'.join(excluded))
    cfg = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(T, 'resources.apk'))
        f.write('android_merged_manifest=%s\n' % os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_merged_assets=%s\n' % os.path.join(ROOT, 'src', 'main', 'assets'))
        f.write('android_custom_package=com.garbenia.myapplicationlatest\n')


def after_kapt():
    excluded = open(os.path.join(T, 'excluded.txt')).read().split()
    out = lambda rel: any(rel == e or rel.startswith(e.rstrip('/') + '/') for e in excluded)
    copy_tree(SRC, os.path.join(T, 'src'), lambda rel: out(rel) or not GENERATED.search(rel))
    kapt = os.path.join(T, 'generated-sources', 'kapt', 'compile')
    for base, _, files in os.walk(kapt):
        for f in files:
            p = os.path.join(base, f)
            if os.path.exists(os.path.join(T, 'src', os.path.relpath(p, kapt))):
                os.remove(p)


if __name__ == '__main__':
    if sys.argv[1] == 'prepare':
        prepare(' '.join(sys.argv[2:]).split())
    else:
        after_kapt()
