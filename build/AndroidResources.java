/*
 * Unpacks each AAR under target/aars/<scope> into target/aar-unpacked and merges its jars into
 * that scope's class folder. For compile-scope AARs, it also collects the res folders and manifest
 * packages. Those lists then feed a single aapt run that writes the R sources and the packaged
 * resources. main takes the project base directory as args[0].
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): unpacks the AARs that Maven copied to target/aars, puts their
 * classes into the class folders and runs Debian's aapt over the app's res/ and theirs, which
 * writes R and target/android/resources.ap_.
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path unpacked = target.resolve("aar-unpacked");
        delete(unpacked);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String scope : new String[]{"compile", "test"}) {
            File[] aars = target.resolve("aars").resolve(scope).toFile().listFiles();
            // A missing scope folder makes listFiles return null, so that scope is skipped.
            if (aars == null) {
                continue;
            }
            // Sorting by path keeps the unpack order, the order of -S folders and which same-named
            // class file wins the same from run to run.
            Arrays.sort(aars);
            Path classes = target.resolve(scope.equals("test") ? "test-classes" : "classes");
            for (File aar : aars) {
                // Every occurrence of .aar is removed from the name, e.g. support-v4.aar unpacks
                // into aar-unpacked/support-v4.
                Path dir = unpacked.resolve(aar.getName().replace(".aar", ""));
                unzip(aar.toPath(), dir);
                List<Path> jars = new ArrayList<>();
                jars.add(dir.resolve("classes.jar"));
                File[] libs = dir.resolve("libs").toFile().listFiles();
                if (libs != null) {
                    for (File lib : libs) {
                        jars.add(lib.toPath());
                    }
                }
                for (Path jar : jars) {
                    if (Files.exists(jar)) {
                        unzip(jar, classes);
                    }
                }
                Path res = dir.resolve("res");
                String[] entries = res.toFile().list();
                // Only compile-scope AARs with a non-empty res folder contribute; such an AAR must
                // also have AndroidManifest.xml, or readString throws and the build stops.
                if (scope.equals("compile") && entries != null && entries.length > 0) {
                    resDirs.add(res.toString());
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                    // The first package attribute is taken and repeats are dropped, so each
                    // package reaches aapt once; a manifest without one adds nothing.
                    if (m.find() && !packages.contains(m.group(1))) {
                        packages.add(m.group(1));
                    }
                }
            }
        }
        Path gen = target.resolve("generated-sources").resolve("r");
        delete(gen);
        Files.createDirectories(gen);
        Files.createDirectories(target.resolve("android"));
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("android/resources.ap_").toString(),
                "--min-sdk-version", "16", "--target-sdk-version", "28",
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        cmd.add("--extra-packages");
        // Packages are joined with colons, e.g. com.a and com.b become com.a:com.b, so R is
        // generated for each library package too.
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
    }

    /**
     * Streams each entry to into/<entry name>, creating parent folders and overwriting existing
     * files; this is how several jars merge into one class folder, the later jar winning.
     */
    static void unzip(Path zip, Path into) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = into.resolve(e.getName()).normalize();
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Walks the tree and deletes in reverse path order, so contents go before the folders holding
     * them; a missing folder is left alone.
     */
    static void delete(Path dir) throws IOException {
        if (Files.exists(dir)) {
            try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
                s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }
}
