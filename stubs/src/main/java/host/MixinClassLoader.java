// The host's class loader (the part Fabric Loader's Knot loader plays): child-first, it passes every
// class of the game, the stand-ins and the mods through the Mixin transformer. Only the JDK, the
// libraries the host and the tests share, and the host's own package come from the parent. Each game in the
// process (the host's, and each guest's) has a loader of its own; a class is transformed once, for all of them.
package host;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MixinClassLoader extends ClassLoader {
    private static final List<String> PARENT_FIRST = List.of("java.", "javax.", "jdk.", "sun.", "com.sun.",
            "org.spongepowered.", "org.objectweb.asm.", "com.llamalad7.mixinextras.", "org.junit.",
            "org.opentest4j.", "org.apiguardian.", "org.slf4j.", "com.google.gson.", "com.google.common.");

    static {
        registerAsParallelCapable();
    }

    /** Each class's bytes as transformed (Mixin applies a class's mixins once), guarded by the transformer. */
    private static final Map<String, byte[]> TRANSFORMED = new HashMap<>();

    private final IMixinTransformer transformer;

    MixinClassLoader(ClassLoader parent, IMixinTransformer transformer) {
        super("mixin", parent);
        this.transformer = transformer;
    }

    private static boolean parentFirst(String name) {
        if (name.startsWith("host.") && name.indexOf('.', 5) < 0) return true;
        for (String prefix : PARENT_FIRST) {
            if (name.startsWith(prefix)) return true;
        }
        return false;
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (parentFirst(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                URL url = getParent().getResource(name.replace('.', '/') + ".class");
                if (url != null && "jrt".equals(url.getProtocol())) return super.loadClass(name, resolve);
                byte[] bytes;
                synchronized (transformer) {
                    bytes = TRANSFORMED.get(name);
                    if (bytes == null) {
                        if (url != null) {
                            try (InputStream in = url.openStream()) {
                                bytes = in.readAllBytes();
                            } catch (IOException e) {
                                throw new ClassNotFoundException(name, e);
                            }
                        }
                        // With no bytes the transformer may still generate the class (Mixin's synthetic ones).
                        bytes = transformer.transformClassBytes(name, name, bytes);
                        if (bytes == null) throw new ClassNotFoundException(name);
                        TRANSFORMED.put(name, bytes);
                    }
                }
                // The transformer's first run loads the mixin config's plugin, which may load this class.
                c = findLoadedClass(name);
                if (c == null) c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }
}
