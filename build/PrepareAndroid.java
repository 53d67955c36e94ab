/*
 * Turns unpacked AAR dependencies and the app's res tree into what a Maven build of an Android app
 * needs: classes on the compile path, R.java sources, a compiled resource package and a
 * Robolectric config. main runs everything in order and skips the costly part when aar-prep.stamp
 * is at least as new as every input. Library res trees go through sanitizeCopy, which uses
 * fixValues and the cached frameworkAttrs, and then through declareIds; the app's tree goes
 * through copyAppRes. After aapt runs, fixRClasses patches its output to match the placeholder
 * attrs that fixValues creates, so those two methods must stay in step.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (java single-file launch, no compile step).
 * Input: target/aar/<one dir per AAR> (unpacked by maven-dependency-plugin).
 * 1. unzips each AAR's classes.jar and libs/*.jar into target/classes (so kotlinc, javac and surefire see them);
 * 2. copies each AAR's res/ to target/aar-res/, dropping what aapt 1 (Android 10) cannot compile;
 * 3. runs aapt: R.java for the app package and every library package with resources, plus target/resources.ap_;
 * 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 * args: basedir buildDir [extra R packages, colon-separated]
 */
public class PrepareAndroid {
    /**
     * Both can be overridden with -Daapt and -Dframework; FRAMEWORK is used both for linking (-I)
     * and as the source of frameworkAttrs' list.
     */
    static final String AAPT = System.getProperty("aapt", "/usr/bin/aapt");
    static final String FRAMEWORK = System.getProperty("framework", "/usr/share/android-framework-res/framework-res.apk");

    public static void main(String[] a) throws Exception {
        // Fewer than two arguments throw ArrayIndexOutOfBoundsException; relative paths resolve
        // against the working directory.
        Path base = Paths.get(a[0]), target = Paths.get(a[1]);
        Path aarFiles = target.resolve("aar-files"), aarRoot = target.resolve("aar"), classes = target.resolve("classes"), resOut = target.resolve("aar-res");
        Path rOut = target.resolve("generated-sources/r");
        Path apk = target.resolve("resources.ap_");
        Path stamp = target.resolve("aar-prep.stamp");
        Path appRes = base.resolve("src/main/res"), manifest = base.resolve("src/main/AndroidManifest.xml");
        // This script is an input too, so editing it forces a full rerun. newest skips roots that
        // don't exist, and target/aar is left out because it is rebuilt from aar-files.
        long newest = newest(appRes, manifest, aarFiles, target.resolve("aar-test-files"), base.resolve("build/PrepareAndroid.java"));
        // The stamp is written only after aapt succeeds, so a failed or interrupted run is redone
        // next time; writeTestConfig still runs, so test-classes always gets its properties file.
        if (Files.exists(stamp) && Files.exists(apk) && Files.getLastModifiedTime(stamp).toMillis() >= newest) {
            System.out.println("[android] up to date");
            writeTestConfig(base, target, apk, manifest);
            return;
        }
        long t0 = System.currentTimeMillis();
        Files.createDirectories(classes);
        // Output trees are cleared so nothing from a dependency that is gone remains;
        // target/classes is only created, not cleared, and unzip overwrites entries in it.
        deleteTree(resOut);
        deleteTree(rOut);
        Files.createDirectories(rOut);
        deleteTree(aarRoot);
        // Files.list throws NoSuchFileException when aar-files is missing; each foo.aar is
        // unpacked to target/aar/foo.
        try (Stream<Path> s = Files.list(aarFiles)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList()))
                unzip(f, aarRoot.resolve(f.getFileName().toString().replaceAll("\\.aar$", "")));
        }
        List<Path> libs;
        // Sorting by name keeps the -S order passed to aapt and the summary counts the same on
        // every run.
        try (Stream<Path> s = Files.list(aarRoot)) { libs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        List<String> resDirs = new ArrayList<>();
        TreeSet<String> packages = new TreeSet<>();
        int jars = 0;
        for (Path lib : libs) {
            List<Path> jarFiles = new ArrayList<>();
            if (Files.exists(lib.resolve("classes.jar"))) jarFiles.add(lib.resolve("classes.jar"));
            if (Files.isDirectory(lib.resolve("libs")))
                try (Stream<Path> s = Files.list(lib.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jarFiles::add); }
            // classes.jar goes first, then the libs jars; a later jar's entry replaces an earlier
            // one with the same path.
            for (Path j : jarFiles) { unzip(j, classes); jars++; }
            Path res = lib.resolve("res");
            Path rtxt = lib.resolve("R.txt");
            // Only a library with a non-empty R.txt gets an R class in its own package;
            // manifestPackage throws IOException if its manifest has no package attribute.
            boolean hasSymbols = Files.exists(rtxt) && Files.size(rtxt) > 0;
            if (hasSymbols) packages.add(manifestPackage(lib.resolve("AndroidManifest.xml")));
            // declareIds runs on the copy, so aapt1_ids.xml lands beside the sanitized values and
            // never in target/aar.
            if (Files.isDirectory(res) && !isEmpty(res)) {
                Path dst = resOut.resolve(lib.getFileName()).resolve("res");
                sanitizeCopy(res, dst, target);
                declareIds(dst);
                resDirs.add(dst.toString());
            }
        }
        // test-only AARs: only their classes, into target/test-classes
        Path testAars = target.resolve("aar-test-files"), testClasses = target.resolve("test-classes");
        if (Files.isDirectory(testAars)) {
            try (Stream<Path> s = Files.list(testAars)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList())) {
                    // Test AARs get their own target/aar-test tree; only their classes.jar is
                    // used, so their res and libs jars reach neither aapt nor the classpath.
                    Path dir = target.resolve("aar-test").resolve(f.getFileName().toString().replaceAll("\\.aar$", ""));
                    deleteTree(dir);
                    unzip(f, dir);
                    if (Files.exists(dir.resolve("classes.jar"))) { unzip(dir.resolve("classes.jar"), testClasses); jars++; }
                }
            }
        }
        String appPackage = manifestPackage(manifest);
        // The TreeSet drops duplicates between R.txt packages and the argument; the app package is
        // removed because aapt already writes its R from the -M manifest.
        if (a.length > 2) packages.addAll(Arrays.asList(a[2].split(":")));   // R classes that the app's own code imports
        packages.remove(appPackage);
        // -J writes R.java sources, -F writes the resource package that Robolectric loads, -I
        // links against framework-res, and --output-text-symbols writes R.txt into target.
        List<String> cmd = new ArrayList<>(List.of(AAPT, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", rOut.toString(), "-F", apk.toString(),
                "--output-text-symbols", target.toString()));
        // The flag is omitted entirely when no library package is left, e.g. when every library
        // has an empty R.txt and no third argument is given.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        // The app's res comes first; aapt 1 takes the first match from left to right among -S
        // dirs, so app resources win over library resources with the same name.
        cmd.add("-S"); cmd.add(copyAppRes(appRes, target.resolve("app-res")).toString());
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // Saved so that a failure can be reproduced by hand; arguments are joined with single
        // spaces and no quoting.
        Files.write(target.resolve("aapt-command.txt"), List.of(String.join(" ", cmd)));
        // stderr is merged in and the whole output is read before waitFor, so aapt cannot stall on
        // a full pipe; the output is printed only when the exit code is non-zero.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new RuntimeException("aapt failed (" + rc + "); command in " + target.resolve("aapt-command.txt"));
        }
        // Must follow aapt because it edits the R.java files just generated; the stamp is written
        // last, so any earlier exception leaves the step to run again.
        fixRClasses(rOut);
        writeTestConfig(base, target, apk, manifest);
        Files.writeString(stamp, "ok");
        System.out.printf("[android] %d AARs, %d jars unpacked, %d res dirs, R for %s + %d library packages, %d ms%n",
                libs.size(), jars, resDirs.size(), appPackage, packages.size(), System.currentTimeMillis() - t0);
    }

    static void writeTestConfig(Path base, Path target, Path apk, Path manifest) throws IOException {
        // Robolectric looks for this resource on the test classpath, so the file sits under
        // test-classes.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Properties pr = new Properties();
        pr.setProperty("android_resource_apk", apk.toString());
        pr.setProperty("android_merged_manifest", manifest.toString());
        // The same package as the app's R class, so Robolectric resolves ids through the app's R.
        pr.setProperty("android_custom_package", manifestPackage(manifest));
        Path assets = base.resolve("src/main/assets");
        // Set only when src/main/assets exists, matching the -A flag given to aapt.
        if (Files.isDirectory(assets)) pr.setProperty("android_merged_assets", assets.toString());
        try (Writer w = Files.newBufferedWriter(f)) { pr.store(w, "generated by build/PrepareAndroid.java"); }
    }

    /** Resource dirs for API levels above framework-res 29's (values-v31 uses @android:color/system_* etc.): dropped. */
    static final Pattern DROP_DIR = Pattern.compile(".*-v(3[0-9]|[4-9][0-9])(-.*)?$");
    /**
     * Filled by the first frameworkAttrs call and reused by every library for the rest of the run.
     */
    static Set<String> frameworkAttrs;

    /** Public attrs of /usr/share/android-framework-res/framework-res.apk (API 29), from `aapt dump resources`. */
    static Set<String> frameworkAttrs(Path target) throws Exception {
        if (frameworkAttrs != null) return frameworkAttrs;
        // The list is kept in target/framework-attrs.txt, so aapt dump runs once per clean build;
        // deleting the file makes it run again.
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            Process p = new ProcessBuilder(AAPT, "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            p.waitFor();
            // Only lines whose flags are exactly 0x40000000 count; the TreeSet sorts the names
            // before they are written.
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000").matcher(out);
            TreeSet<String> names = new TreeSet<>();
            while (m.find()) names.add(m.group(1));
            Files.write(cache, names);
        }
        return frameworkAttrs = new HashSet<>(Files.readAllLines(cache));
    }

    /**
     * Copies a library's res/ so that aapt 1 (Android 10) with API 29's framework-res compiles it:
     * - dirs for API 30+ are dropped;
     * - AAPT2's <macro> (material 1.7+) is expanded in place of @macro/NAME and removed;
     * - AAPT2's <id name="x"/> becomes <item type="id" name="x"/>;
     * - duplicate <attr> children of one <declare-styleable> are removed (AAPT2 tolerates them);
     * - an android:X attribute unknown to API 29 is removed from XML files and styles; in a declare-styleable it becomes
     *   the never-set attr aapt1_android_X, and fixRClasses() adds the field STYLEABLE_android_X with its index,
     *   so library code reading R.styleable.S_android_X compiles and runs and sees "no value".
     */
    static void sanitizeCopy(Path src, Path dst, Path target) throws Exception {
        // XML texts are held in memory so that macros from every file are collected before any
        // file is expanded; other files are copied at once. Files.copy is called without
        // REPLACE_EXISTING, which works because main has cleared aar-res beforehand.
        Set<String> known = frameworkAttrs(target);
        Map<Path, String> texts = new LinkedHashMap<>();
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String dir = f.getParent().getFileName().toString();
                // Only the file's immediate parent dir is tested, e.g. res/values-v31/styles.xml.
                if (DROP_DIR.matcher(dir).matches()) continue;
                if (f.toString().endsWith(".xml")) texts.put(f, Files.readString(f, StandardCharsets.UTF_8));
                else { Path o = dst.resolve(src.relativize(f).toString()); Files.createDirectories(o.getParent()); Files.copy(f, o); }
            }
        }
        Map<String, String> macros = new HashMap<>();
        // Non-greedy with DOTALL, so a body may span lines and several macros in one file stay
        // separate; leading whitespace is removed with the element, and a later macro with the
        // same name replaces an earlier one.
        Pattern macro = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            Matcher m = macro.matcher(e.getValue());
            boolean any = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; }
            if (any) e.setValue(macro.matcher(e.getValue()).replaceAll(""));
        }
        Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        Pattern androidAttr = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
        for (Map.Entry<Path, String> e : texts.entrySet()) {
            String t = e.getValue();
            // Up to five rounds, so macros that name other macros resolve: @macro/a with body
            // @macro/b, whose body is @color/c, needs two rounds. An unknown name is left as its
            // original text, and the loop stops once no @macro/ remains.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                t = macroRef.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
            // values* dirs are parsed as XML by fixValues. Other XML, such as layouts, only loses
            // unknown android: attributes by regex, e.g. " android:foo="1"" together with its
            // leading whitespace when foo is not a framework attr.
            boolean values = e.getKey().getParent().getFileName().toString().startsWith("values");
            if (values) t = fixValues(t, known);
            else t = androidAttr.matcher(t).replaceAll(mr -> known.contains(mr.group(1)) ? Matcher.quoteReplacement(mr.group()) : "");
            // The relative path is kept, so the copy mirrors src below dst.
            Path o = dst.resolve(src.relativize(e.getKey()).toString());
            Files.createDirectories(o.getParent());
            Files.writeString(o, t, StandardCharsets.UTF_8);
        }
    }

    /**
     * Only the root's direct children are rewritten. The default factory is not namespace-aware,
     * so names like android:foo are plain strings here. Placeholder attrs are appended after the
     * loop, and the whole document is serialized back to text.
     */
    static String fixValues(String xml, Set<String> known) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory f = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        org.w3c.dom.Document doc = f.newDocumentBuilder().parse(new org.xml.sax.InputSource(new StringReader(xml)));
        org.w3c.dom.Element root = doc.getDocumentElement();
        TreeSet<String> placeholders = new TreeSet<>();
        // children() returns a copy, so replaceChild and removeChild inside the loop skip no
        // siblings.
        for (org.w3c.dom.Element el : children(root)) {
            switch (el.getTagName()) {
                case "id": {
                    org.w3c.dom.Element item = doc.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", el.getAttribute("name"));
                    root.replaceChild(item, el);
                    break;
                }
                case "dimen": {   // AAPT2 takes <dimen>30%</dimen>; aapt 1 wants the fraction format spelled out
                    // Example: <dimen name="w">30%</dimen> becomes <item type="dimen"
                    // format="fraction" name="w">30%</item>; dimens without a percent sign stay as
                    // they are.
                    if (el.getTextContent().trim().endsWith("%")) {
                        org.w3c.dom.Element item = doc.createElement("item");
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setAttribute("name", el.getAttribute("name"));
                        item.setTextContent(el.getTextContent().trim());
                        root.replaceChild(item, el);
                    }
                    break;
                }
                case "declare-styleable": {
                    // seen is kept per styleable: the first attr with a given name is kept and
                    // later ones are removed, whatever their content.
                    Set<String> seen = new HashSet<>();
                    for (org.w3c.dom.Element a : children(el)) {
                        String n = a.getAttribute("name");
                        if (!seen.add(n)) { el.removeChild(a); continue; }
                        if (n.startsWith("android:")) {   // a use of a framework attr, never a definition
                            // Clearing format and any enum or flag children leaves a bare
                            // reference to the framework attr.
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                        }
                        // Example: android:foo, unknown to API 29, in styleable S becomes
                        // aapt1_android_foo. aapt then emits S_aapt1_android_foo, which
                        // fixRClasses mirrors as S_android_foo.
                        if (n.startsWith("android:") && !known.contains(n.substring(8))) {
                            String ph = "aapt1_android_" + n.substring(8);
                            a.setAttribute("name", ph);
                            placeholders.add(ph);
                        }
                    }
                    break;
                }
                case "style": {
                    for (org.w3c.dom.Element item : children(el)) {
                        String n = item.getAttribute("name");
                        // Non-android items and known android items stay.
                        if (n.startsWith("android:") && !known.contains(n.substring(8))) el.removeChild(item);
                    }
                    break;
                }
                default:
            }
        }
        // The TreeSet gives one definition per placeholder name per file, even when several
        // styleables use it; the broad format lets any declared use compile.
        for (String ph : placeholders) {
            org.w3c.dom.Element a = doc.createElement("attr");
            a.setAttribute("name", ph);
            a.setAttribute("format", "reference|string|integer|boolean|color|float|dimension|fraction");
            root.appendChild(a);
        }
        javax.xml.transform.Transformer tr = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        tr.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(w));
        return w.toString();
    }

    /**
     * aapt 1 fails on @id/x when the @+id/x that creates it sits in a file it compiles later (AAPT2 does not care):
     * declare every @+id of the res dir in values/aapt1_ids.xml.
     */
    static void declareIds(Path res) throws IOException {
        // Scans every XML in the tree, values files included; the TreeSet sorts the names and
        // drops duplicates. An existing values/aapt1_ids.xml is overwritten.
        TreeSet<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = plusId.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // No file is written when the tree has no @+id.
        if (ids.isEmpty()) return;
        StringBuilder b = new StringBuilder("<resources>\n");
        for (String id : ids) b.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/aapt1_ids.xml"), b.append("</resources>\n").toString());
    }

    /**
     * Collects element nodes only, in document order; text and comment nodes are skipped.
     */
    static List<org.w3c.dom.Element> children(org.w3c.dom.Element e) {
        List<org.w3c.dom.Element> l = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof org.w3c.dom.Element) l.add((org.w3c.dom.Element) n);
        return l;
    }

    /** Adds S_android_X next to every S_aapt1_android_X field of the generated R classes (see sanitizeCopy). */
    static void fixRClasses(Path rOut) throws IOException {
        // Matches only decimal int fields with a prefix before _aapt1_android_, which means
        // styleable indexes: "public static final int S_aapt1_android_foo=3;" gains the line
        // "public static final int S_android_foo=3;". Hex attr ids and the int[] arrays do not
        // match.
        Pattern ph = Pattern.compile("( *public static final int )(\\w+)_aapt1_android_(\\w+)(\\s*=\\s*\\d+;)");
        try (Stream<Path> s = Files.walk(rOut)) {
            for (Path f : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                String t = Files.readString(f);
                String n = ph.matcher(t).replaceAll(m -> Matcher.quoteReplacement(m.group() + "\n" + m.group(1) + m.group(2) + "_android_" + m.group(3) + m.group(4)));
                // A file is rewritten only when something changed.
                if (!n.equals(t)) Files.writeString(f, n);
            }
        }
    }

    /**
     * aapt 1 has no "navigation" resource directory type. Navigation graphs are copied to xml[-qualifier]/nav__NAME.xml
     * and a values item of type navigation (ids can be pinned in public.xml) references them:
     *   <item type="navigation" name="NAME">@xml/nav__NAME</item>
     * so R.navigation.NAME and @navigation/NAME still work; Resources.getXml() follows the reference.
     */
    static Path copyAppRes(Path appRes, Path out) throws IOException {
        // The copy is rebuilt from scratch on every run; only directories directly under res are
        // copied, and loose files there are ignored.
        deleteTree(out);
        try (Stream<Path> dirs = Files.list(appRes)) {
            for (Path d : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String name = d.getFileName().toString();
                boolean nav = name.equals("navigation") || name.startsWith("navigation-");
                // Example: navigation-night gives qual -night, so graphs go to
                // xml-night/nav__NAME.xml and the aliases go to
                // values-night/navigation_aliases.xml.
                String qual = nav ? name.substring("navigation".length()) : "";
                Path dst = out.resolve(nav ? "xml" + qual : name);
                Files.createDirectories(dst);
                StringBuilder aliases = new StringBuilder();
                try (Stream<Path> files = Files.list(d)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        String fn = f.getFileName().toString();
                        if (nav) {
                            String res = fn.replaceAll("\\.xml$", "");
                            // The nav__ prefix keeps graphs apart from the app's own xml files,
                            // because Files.copy throws when the target already exists.
                            Files.copy(f, dst.resolve("nav__" + fn));
                            aliases.append("    <item type=\"navigation\" name=\"").append(res).append("\">@xml/nav__").append(res).append("</item>\n");
                        } else {
                            Files.copy(f, dst.resolve(fn));
                        }
                    }
                }
                // One alias file is written per navigation dir, in the values dir with the same
                // qualifier, so each configuration resolves its own graph.
                if (nav) {
                    Path values = out.resolve("values" + qual);
                    Files.createDirectories(values);
                    Files.writeString(values.resolve("navigation_aliases.xml"), "<resources>\n" + aliases + "</resources>\n");
                }
            }
        }
        // Runs over the whole copy, including graphs that now sit under xml, so every @+id in the
        // tree is declared.
        declareIds(out);
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        // The first package="..." in the raw text wins; the manifest is not parsed as XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) throw new IOException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path jar, Path dest) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories are skipped because parents are created per file; the manifest and
                // module descriptors are not extracted into the merged tree.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path out = dest.resolve(n).normalize();
                // An entry name containing .. that normalizes to a path outside dest is skipped.
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                // REPLACE_EXISTING lets a later jar overwrite an entry with the same path.
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static boolean isEmpty(Path dir) throws IOException { try (Stream<Path> s = Files.list(dir)) { return s.findAny().isEmpty(); } }

    /**
     * Walks the files and directories of every existing root; returns 0 when no root exists.
     */
    static long newest(Path... roots) throws IOException {
        long max = 0;
        for (Path r : roots) {
            if (!Files.exists(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
            }
        }
        return max;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parent, so each directory is empty when it
            // is deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
