// Stand-in for Cloud Firestore's object mapping: Java objects to stored Map trees and back to the app's model classes.
package com.google.firebase.firestore;

import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stored values are null, String, Boolean, Long, Double, Date, GeoPoint, List and Map<String, Object>.
 */
final class Mapper {

    private static final int MAX_DEPTH = 500;

    private Mapper() {
    }

    // ---- Java object -> stored value ----

    @SuppressWarnings("unchecked")
    static Map<String, Object> toDocument(Object data, Date writeTime) {
        if (data == null) {
            throw new NullPointerException("Provided data must not be null.");
        }
        Object value = toValue(data, writeTime, 0);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable object, but it was of type "
                    + data.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    static Object toValue(Object o, Date writeTime, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Exceeded maximum depth of " + MAX_DEPTH + ", which likely indicates an object cycle");
        }
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof GeoPoint) {
            return o;
        }
        if (o instanceof FieldValue) {
            // Takes the local clock time of this write, whereas Firestore fills in the server's
            // commit time.
            return new Date(writeTime.getTime());
        }
        if (o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Double || o instanceof Float) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Date) {
            return new Date(((Date) o).getTime());
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                out.put((String) e.getKey(), toValue(e.getValue(), writeTime, depth + 1));
            }
            return out;
        }
        // Any Collection, such as a Set, is stored as a list here; Firestore's mapper takes only a
        // List and throws for other collections.
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) o) {
                out.add(toValue(item, writeTime, depth + 1));
            }
            return out;
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing arrays is not supported, please use Lists instead");
        }
        if (o instanceof Number || o instanceof Character) {
            throw new IllegalArgumentException("Unsupported value of type " + o.getClass().getName());
        }
        return beanToMap(o, writeTime, depth);
    }

    /** Public getters (getX, boolean isX) and public fields; a null @ServerTimestamp property gets the write time. */
    private static Map<String, Object> beanToMap(Object bean, Date writeTime, int depth) {
        // Annotations such as @Exclude, @PropertyName and @DocumentId are not looked at; only
        // @ServerTimestamp is, unlike Firestore's mapper, which honours all of them.
        Class<?> cls = bean.getClass();
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Method m : cls.getMethods()) {
                String name = getterProperty(m);
                if (name == null) continue;
                m.setAccessible(true);
                Object value = m.invoke(bean);
                if (value == null && (m.isAnnotationPresent(ServerTimestamp.class) || fieldMarked(cls, name))) {
                    value = writeTime;
                }
                out.put(name, toValue(value, writeTime, depth + 1));
            }
            for (Field f : cls.getFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || out.containsKey(f.getName())) continue;
                f.setAccessible(true);
                Object value = f.get(bean);
                if (value == null && f.isAnnotationPresent(ServerTimestamp.class)) {
                    value = writeTime;
                }
                out.put(f.getName(), toValue(value, writeTime, depth + 1));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + cls.getName(), e);
        }
        return out;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getDeclaringClass() == Object.class || m.getDeclaringClass().isInterface() || m.isBridge() || m.isSynthetic()
                || m.getReturnType() == void.class) {
            return null;
        }
        String n = m.getName();
        String rest;
        if (n.startsWith("get") && n.length() > 3) {
            rest = n.substring(3);
        } else if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
            rest = n.substring(2);
        } else {
            return null;
        }
        // Only the first letter is lowered, so getURL gives the key uRL; Firestore's mapper lowers
        // the whole leading run of capitals and gives url.
        return Character.toLowerCase(rest.charAt(0)) + rest.substring(1);
    }

    private static boolean fieldMarked(Class<?> cls, String name) {
        Field f = findField(cls, name);
        return f != null && f.isAnnotationPresent(ServerTimestamp.class);
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) {
                    return f;
                }
            }
        }
        return null;
    }

    // ---- stored value -> Java object ----

    @SuppressWarnings("unchecked")
    static <T> T toObject(Map<String, Object> data, Class<T> cls) {
        return (T) convert(data, cls);
    }

    static Object convert(Object v, Type type) {
        if (type instanceof WildcardType) {
            return convert(v, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return convert(v, ((TypeVariable<?>) type).getBounds()[0]);
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported, please use Lists instead");
        }
        Type[] args = null;
        Class<?> raw;
        if (type instanceof ParameterizedType) {
            raw = (Class<?>) ((ParameterizedType) type).getRawType();
            args = ((ParameterizedType) type).getActualTypeArguments();
        } else {
            raw = (Class<?>) type;
        }
        if (v == null) {
            return null;
        }
        if (raw == Object.class) {
            return plainCopy(v);
        }
        if (raw == String.class) {
            if (v instanceof String) return v;
            throw mismatch(v, raw);
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (v instanceof Boolean) return v;
            throw mismatch(v, raw);
        }
        if (Number.class.isAssignableFrom(raw) || (raw.isPrimitive() && raw != char.class)) {
            if (!(v instanceof Number)) throw mismatch(v, raw);
            Number n = (Number) v;
            // A long outside int range wraps here, e.g. 3000000000 becomes -1294967296;
            // Firestore's mapper throws for a value out of 32-bit range.
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Long.class || raw == long.class) return n.longValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
            if (raw == Short.class || raw == short.class) return n.shortValue();
            if (raw == Byte.class || raw == byte.class) return n.byteValue();
            if (raw == Number.class) return n;
            throw mismatch(v, raw);
        }
        if (raw == Date.class) {
            if (v instanceof Date) return new Date(((Date) v).getTime());
            throw mismatch(v, raw);
        }
        if (raw == GeoPoint.class) {
            if (v instanceof GeoPoint) return v;
            throw mismatch(v, raw);
        }
        if (raw.isEnum()) {
            if (!(v instanceof String)) throw mismatch(v, raw);
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(v)) return constant;
            }
            throw new IllegalArgumentException("Could not find enum value of " + raw.getName() + " for value \"" + v + "\"");
        }
        if (raw.isArray()) {
            throw new IllegalArgumentException("Deserializing to arrays is not supported, please use Lists instead");
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(v instanceof List) || !raw.isAssignableFrom(ArrayList.class)) throw mismatch(v, raw);
            Type itemType = args != null ? args[0] : Object.class;
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) v) {
                out.add(convert(item, itemType));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(v instanceof Map) || !raw.isAssignableFrom(HashMap.class)) throw mismatch(v, raw);
            Type valueType = args != null ? args[1] : Object.class;
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put((String) e.getKey(), convert(e.getValue(), valueType));
            }
            return out;
        }
        if (!(v instanceof Map)) {
            throw mismatch(v, raw);
        }
        return mapToBean((Map<?, ?>) v, raw);
    }

    /** Each stored key goes to a public setter setKey(one argument) or else to the field named key. */
    private static Object mapToBean(Map<?, ?> data, Class<?> cls) {
        Object bean;
        try {
            java.lang.reflect.Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + cls.getName()
                    + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object of class " + cls.getName(), e);
        }
        for (Map.Entry<?, ?> e : data.entrySet()) {
            String key = (String) e.getKey();
            try {
                Method setter = findSetter(cls, key);
                if (setter != null) {
                    Object value = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (value != null || !setter.getParameterTypes()[0].isPrimitive()) {
                        setter.setAccessible(true);
                        setter.invoke(bean, value);
                    }
                    continue;
                }
                // Any non-static field, private ones too, is set here; Firestore's mapper sets
                // only public fields, and for a key with no setter or field it logs a warning,
                // where this stub skips the key quietly.
                Field field = findField(cls, key);
                if (field != null && !Modifier.isTransient(field.getModifiers())) {
                    Object value = convert(e.getValue(), field.getGenericType());
                    if (value != null || !field.getType().isPrimitive()) {
                        field.setAccessible(true);
                        field.set(bean, value);
                    }
                }
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Could not set property " + key + " of class " + cls.getName(), ex);
            }
        }
        return bean;
    }

    private static Method findSetter(Class<?> cls, String key) {
        String name = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isBridge()) {
                return m;
            }
        }
        return null;
    }

    /** A copy made of plain Java values, for reads into Object-typed fields and for snapshots. */
    static Object plainCopy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                out.put((String) e.getKey(), plainCopy(e.getValue()));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) v) {
                out.add(plainCopy(item));
            }
            return out;
        }
        if (v instanceof Date) {
            return new Date(((Date) v).getTime());
        }
        return v;
    }

    private static RuntimeException mismatch(Object v, Class<?> target) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + v.getClass().getName() + " to " + target.getName());
    }

    // ---- comparing stored values (queries) ----

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            // Two longs above 2^53 can compare equal here, e.g. 9007199254740993 and
            // 9007199254740992, since both become the same double; Firestore compares two integers
            // exactly.
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** Order by type first (null, booleans, numbers, dates, strings, others), then by value. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        // Double.compare puts NaN above every number, while Firestore orders NaN below all other
        // numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        // GeoPoints, lists and maps compare as equal to others of their kind; Firestore orders
        // them by value, geopoints by latitude then longitude and arrays element by element.
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Date) return 3;
        if (v instanceof String) return 4;
        if (v instanceof GeoPoint) return 5;
        if (v instanceof List) return 6;
        return 7;
    }
}
