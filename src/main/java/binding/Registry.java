package binding;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The binding components in use in this process.
 */
public final class Registry {
    private static final Set<Object> components = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private Registry() {
    }

    /** Records {@code component}; registering it again changes nothing. */
    public static void register(Object component) {
        components.add(component);
    }
}
