/*
 * Caches one instance per class in a concurrent map and creates it by reflection on the first
 * request.
 */
package kd.wtc.wtbs.common.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用上下文：每个类只有一个共享实例
 */
public class WTCAppContextHelper {

    private static final Map<Class<?>, Object> BEANS = new ConcurrentHashMap<>(16);

    /**
     * 取类的共享实例，首次调用时用无参构造创建
     */
    @SuppressWarnings("unchecked")
    public static <T> T getBean(Class<T> clazz) {
        // computeIfAbsent runs the factory at most once per class; if creation throws, nothing is
        // stored and the next call tries again.
        return (T) BEANS.computeIfAbsent(clazz, c -> {
            try {
                return c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A class with a private no-argument constructor, or with none, fails here.
                throw new IllegalStateException("cannot create bean " + c.getName(), e);
            }
        });
    }
}
