/*
 * Keeps one lazily created object per subclass of InstanceRegistry in a shared static map keyed by
 * that subclass's Class. getInstance returns the stored object or creates one and stores it, and
 * register accepts an account string without acting on it.
 */
package app.core.registry;

import java.util.HashMap;
import java.util.Map;

public abstract class InstanceRegistry {

    /**
     * The static synchronized lock makes the check-then-put atomic for callers of this method. A
     * new object comes from the no-argument constructor; if that throws IllegalAccessException or
     * InstantiationException, null is returned and nothing is stored, so the next call tries
     * again.
     */
    public synchronized static <E extends InstanceRegistry> InstanceRegistry getInstance(Class<E> clz) {
        if (InstanceMap.getInstances().containsKey(clz)) {
            return (InstanceRegistry) InstanceMap.getInstances().get(clz);
        } else {
            InstanceRegistry instance = null;
            try {
                instance = clz.newInstance();
                InstanceMap.getInstances().put(clz, instance);

            } catch (IllegalAccessException e) {

                e.printStackTrace();
            } catch (InstantiationException e) {

                e.printStackTrace();
            }
            return instance;
        }
    }

    // PasswordResetActivity hands the registered account here; nothing in the tree shows more for it to do.
    public static void register(String account) {
    }

    public static final class InstanceMap {
        public static Map<Class<? extends InstanceRegistry>, InstanceRegistry> instances = new HashMap<>();
        public static Map<Class<? extends InstanceRegistry>, InstanceRegistry> getInstances() {
            return instances;
        }
    }
}
