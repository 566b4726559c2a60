// Stand-in for SpongePowered Mixin's Mixins (not the library): reads a mixin config and lets a stand-in target reach its @Overwrite and @ModifyConstant methods (one on the target object itself merged into it).
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

public final class Mixins {
    private static final List<Class<?>> MIXINS = new ArrayList<>();
    private static final Map<Method, MethodHandle> MERGED = new ConcurrentHashMap<>();

    private Mixins() {}

    /**
     * Real Mixin registers the config and rewrites each target's bytecode as that class loads;
     * here the listed mixin classes are only loaded into a list, and targets must call the methods
     * below themselves.
     */
    public static void addConfiguration(String config) {
        try (Reader reader = new InputStreamReader(Mixins.class.getClassLoader().getResourceAsStream(config), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String pkg = json.get("package").getAsString();
            // Unlike Mixin, which applies the client and server lists only on the matching side,
            // every list is loaded here whatever the side.
            for (String side : List.of("mixins", "server", "client"))
                if (json.has(side)) for (JsonElement name : json.getAsJsonArray(side)) MIXINS.add(Class.forName(pkg + "." + name.getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read mixin config " + config, e);
        }
    }

    private static List<Method> methods(Class<?> target) {
        List<Method> out = new ArrayList<>();
        for (Class<?> mixin : MIXINS) {
            Mixin m = mixin.getAnnotation(Mixin.class);
            if (m != null && Arrays.asList(m.value()).contains(target)) out.addAll(Arrays.asList(mixin.getDeclaredMethods()));
        }
        return out;
    }

    public static Method overwrite(Class<?> target, String name) {
        for (Method m : methods(target)) if (m.isAnnotationPresent(Overwrite.class) && m.getName().equals(name)) return m;
        return null;
    }

    /**
     * Mixin replaces the matched constant inside the target method's code; here the change happens
     * only where the target passes that value through this call.
     */
    public static int modifyConstant(Class<?> target, String method, int value) {
        for (Method m : methods(target)) {
            ModifyConstant mc = m.getAnnotation(ModifyConstant.class);
            if (mc == null || !Arrays.asList(mc.method()).contains(method)) continue;
            for (Constant c : mc.constant()) if (c.intValue() == value) return (Integer) call(m, value);
        }
        return value;
    }

    public static Object call(Method method, Object... args) {
        try {
            method.setAccessible(true);
            Class<?> owner = method.getDeclaringClass();
            if (Modifier.isStatic(method.getModifiers())) return method.invoke(null, args);
            if (owner.isInterface()) {
                Object proxy = Proxy.newProxyInstance(owner.getClassLoader(), new Class<?>[]{owner}, (p, m, a) -> null);
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            // Unlike Mixin, where a merged method runs with the target as this, a non-static
            // method here runs on a fresh mixin instance made by its no-argument constructor.
            var constructor = owner.getDeclaredConstructor();
            constructor.setAccessible(true);
            return method.invoke(constructor.newInstance(), args);
        } catch (InvocationTargetException e) {
            throw Mixins.<RuntimeException>sneaky(e.getCause());
        } catch (Throwable e) {
            throw Mixins.<RuntimeException>sneaky(e);
        }
    }

    // Calls a mixin method whose body works on the target object itself, with self as its `this`.
    public static Object callOn(Object self, Method method, Object... args) {
        Object[] all = new Object[args.length + 1];
        all[0] = self;
        System.arraycopy(args, 0, all, 1, args.length);
        try {
            return MERGED.computeIfAbsent(method, Mixins::merge).invokeWithArguments(all);
        } catch (Throwable e) {
            throw Mixins.<RuntimeException>sneaky(e);
        }
    }

    // As Mixin merges it: the method's code, its own members (@Shadow) read as the target's, in a static method
    // of a hidden nestmate of the target whose first parameter is the target object.
    private static MethodHandle merge(Method method) {
        Class<?> mixin = method.getDeclaringClass(), target = mixin.getAnnotation(Mixin.class).value()[0];
        String from = Type.getInternalName(mixin), to = Type.getInternalName(target), desc = Type.getMethodDescriptor(method);
        String merged = "(" + Type.getDescriptor(target) + desc.substring(1);
        ClassWriter out = new ClassWriter(ClassWriter.COMPUTE_FRAMES);
        out.visit(Opcodes.V17, Opcodes.ACC_FINAL | Opcodes.ACC_SUPER, to + "$" + mixin.getSimpleName(), null, "java/lang/Object", null);
        try (InputStream in = mixin.getResourceAsStream(mixin.getSimpleName() + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override public MethodVisitor visitMethod(int access, String name, String d, String signature, String[] exceptions) {
                    if (!name.equals(method.getName()) || !d.equals(desc)) return null;
                    return new MethodVisitor(Opcodes.ASM9, out.visitMethod(Opcodes.ACC_STATIC, name, merged, null, exceptions)) {
                        @Override public void visitFieldInsn(int op, String owner, String n, String d) { super.visitFieldInsn(op, owner.equals(from) ? to : owner, n, d); }
                        @Override public void visitMethodInsn(int op, String owner, String n, String d, boolean itf) { super.visitMethodInsn(op, owner.equals(from) ? to : owner, n, d, itf); }
                    };
                }
            }, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
            MethodHandles.Lookup lookup = MethodHandles.privateLookupIn(target, MethodHandles.lookup())
                .defineHiddenClass(out.toByteArray(), true, MethodHandles.Lookup.ClassOption.NESTMATE);
            return lookup.findStatic(lookup.lookupClass(), method.getName(), MethodType.fromMethodDescriptorString(merged, target.getClassLoader()));
        } catch (Exception e) {
            throw new IllegalStateException("Cannot merge " + method, e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable t) throws E { throw (E) t; }
}
