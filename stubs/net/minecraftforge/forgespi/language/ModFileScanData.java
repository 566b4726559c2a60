// Stand-in for Forge's ModFileScanData (not Forge): the classes of a mod file as read from their class files.
package net.minecraftforge.forgespi.language;

import java.util.Set;
import org.objectweb.asm.Type;

public class ModFileScanData {
    public record ClassData(Type clazz, Type parent, Set<Type> interfaces) {}

    private final Set<ClassData> classes;

    public ModFileScanData(Set<ClassData> classes) { this.classes = classes; }

    public Set<ClassData> getClasses() { return classes; }
}
