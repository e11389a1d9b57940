// Part of the in-memory replacement for the Firebase Realtime Database (see FirebaseDatabase): a value read from its tree.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    // a stored object is filled into a new T through the setters that its keys name; null where nothing is stored
    public <T> T getValue(Class<T> valueType) {
        if (!(value instanceof Map)) {
            return valueType.cast(value);
        }
        try {
            T bean = valueType.getDeclaredConstructor().newInstance();
            for (Method m : valueType.getMethods()) {
                if (m.getName().startsWith("set") && m.getParameterCount() == 1) {
                    Object v = ((Map<?, ?>) value).get(key(m.getName().substring(3)));
                    if (v != null) {
                        m.invoke(bean, convert(v, m.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String key(String property) {
        return Character.toLowerCase(property.charAt(0)) + property.substring(1);
    }

    private static Object convert(Object v, Class<?> type) {
        if (type == double.class || type == Double.class) {
            return ((Number) v).doubleValue();
        }
        if (type == int.class || type == Integer.class) {
            return ((Number) v).intValue();
        }
        return v;
    }
}
