// Stand-in for FML's ModList (not Forge): the mod files on the class path, found by their META-INF/mods.toml (read
// with night-config). Each file's scan data lists its classes (read with ASM: name, superclass, interfaces); where a
// class of the file carries @Mod for one of its ids, only classes in that class's package and below are listed.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.*;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.forgespi.language.ModFileScanData.ClassData;
import org.objectweb.asm.*;

public class ModList {
    private static ModList instance;

    private final List<ModFileInfo> files = new ArrayList<>();

    public static synchronized ModList get() {
        if (instance == null) instance = new ModList();
        return instance;
    }

    private ModList() {
        try {
            Enumeration<URL> tomls = ModList.class.getClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) files.add(load(tomls.nextElement()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<ModFileScanData> getAllScanData() {
        return files.stream().map(f -> f.getFile().getScanResult()).toList();
    }

    public ModFileInfo getModFileById(String modId) {
        for (ModFileInfo f : files) if (f.getModIds().contains(modId)) return f;
        return null;
    }

    private static ModFileInfo load(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        try (Reader r = new InputStreamReader(toml.openStream())) {
            List<Config> mods = new TomlParser().parse(r).get("mods");
            if (mods != null) for (Config m : mods) ids.add(m.get("modId"));
        }
        Path root;
        try {
            if (toml.getProtocol().equals("jar")) {
                Path jar = Paths.get(((JarURLConnection) toml.openConnection()).getJarFileURL().toURI());
                root = FileSystems.newFileSystem(jar, (ClassLoader) null).getPath("/");
            } else root = Paths.get(toml.toURI()).getParent().getParent();
        } catch (Exception e) {
            throw new IOException("Cannot open mod file of " + toml, e);
        }
        return new ModFileInfo(new ModFile(new ModFileScanData(scan(root, ids))), ids);
    }

    private static Set<ClassData> scan(Path root, List<String> modIds) throws IOException {
        List<ClassData> all = new ArrayList<>();
        String[] modPackage = {null};
        try (Stream<Path> paths = Files.walk(root)) {
            for (Path p : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                ClassReader reader = new ClassReader(Files.readAllBytes(p));
                reader.accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                        if (!desc.equals("Lnet/minecraftforge/fml/common/Mod;")) return null;
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                if (modIds.contains(value)) {
                                    String cls = reader.getClassName();
                                    // Only one package is kept: if several classes carry @Mod for
                                    // this file's ids, the last in sorted path order wins.
                                    modPackage[0] = cls.substring(0, cls.lastIndexOf('/') + 1);
                                }
                            }
                        };
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                Set<Type> interfaces = new LinkedHashSet<>();
                for (String i : reader.getInterfaces()) interfaces.add(Type.getObjectType(i));
                String parent = reader.getSuperName();
                all.add(new ClassData(Type.getObjectType(reader.getClassName()), parent == null ? null : Type.getObjectType(parent), interfaces));
            }
        }
        Set<ClassData> out = new LinkedHashSet<>();
        // FML's scan lists every class of the mod file; this stub drops those outside the @Mod
        // class's package.
        for (ClassData c : all) if (modPackage[0] == null || c.clazz().getInternalName().startsWith(modPackage[0])) out.add(c);
        return out;
    }
}
