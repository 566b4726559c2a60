// Stand-in for SpongePowered Mixin's Mixins (not the library): reads a mixin config and lets a stand-in target reach its @Overwrite and @ModifyConstant methods.
package org.spongepowered.asm.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

public final class Mixins {
    private static final List<Class<?>> MIXINS = new ArrayList<>();

    private Mixins() {}

    public static void addConfiguration(String config) {
        try (Reader reader = new InputStreamReader(Mixins.class.getClassLoader().getResourceAsStream(config), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            String pkg = json.get("package").getAsString();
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
            var constructor = owner.getDeclaredConstructor();
            constructor.setAccessible(true);
            return method.invoke(constructor.newInstance(), args);
        } catch (InvocationTargetException e) {
            throw Mixins.<RuntimeException>sneaky(e.getCause());
        } catch (Throwable e) {
            throw Mixins.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneaky(Throwable t) throws E { throw (E) t; }
}
