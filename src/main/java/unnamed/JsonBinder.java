/*
 * bind builds an object of a reply class from a JSONObject and calls value for each field. value
 * converts one JSON value to the field's declared type, calling bind again for nested objects. The
 * two recurse through arrays, lists and objects, so a whole tree of classes fills in one pass.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Fills the public fields of the reply classes from the JSON keys of the same names. A class with
 * a (JSONObject) constructor reads itself; "status" is read from "StatusInfo".
 */
final class JsonBinder {

	static <T> T bind(Class<T> type, JSONObject o) throws Exception {
		Constructor<T> own = null;
		try {
			// A class that reads itself, such as ActionResult for a status field, is handed the
			// whole object, and its fields are not touched here.
			own = type.getDeclaredConstructor(JSONObject.class);
		} catch (NoSuchMethodException e) {
		}
		if (own != null) {
			own.setAccessible(true);
			return own.newInstance(o);
		}
		// Otherwise a no-argument constructor is required; without one, this throws
		// NoSuchMethodException.
		Constructor<T> c = type.getDeclaredConstructor();
		c.setAccessible(true);
		T target = c.newInstance();
		// getFields lists public fields, inherited ones included; a key absent from the JSON
		// leaves the field at its constructor value.
		for (Field f : type.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
				continue;
			String key = f.getName().equals("status") ? "StatusInfo" : f.getName();
			if (o.has(key))
				f.set(target, value(f.getGenericType(), o.opt(key)));
		}
		return target;
	}

	/** The value v as type: numbers, text, objects, arrays and lists; JSON null gives null. */
	static Object value(Type type, Object v) throws Exception {
		Class raw = (Class) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
		if (v == null || v == JSONObject.NULL)
			return raw.isPrimitive() ? value(type, 0) : null;
		if (raw == int.class || raw == Integer.class)
			return v instanceof Number ? ((Number) v).intValue() : Integer.valueOf(Integer.parseInt(v.toString()));
		if (raw == long.class || raw == Long.class)
			return v instanceof Number ? ((Number) v).longValue() : Long.valueOf(Long.parseLong(v.toString()));
		if (raw == double.class)
			return v instanceof Number ? ((Number) v).doubleValue() : Double.valueOf(Double.parseDouble(v.toString()));
		if (raw == boolean.class)
			return v instanceof Boolean ? v : Boolean.valueOf(v.toString().equals("true") || v.toString().equals("1"));
		if (raw == String.class || raw == Object.class)
			return v.toString();
		if (raw.isArray()) {
			JSONArray a = (JSONArray) v;
			Object array = Array.newInstance(raw.getComponentType(), a.length());
			for (int i = 0; i < a.length(); i++)
				Array.set(array, i, value(raw.getComponentType(), a.opt(i)));
			return array;
		}
		if (java.util.List.class.isAssignableFrom(raw)) {
			// A List field with no type argument takes its elements as strings.
			Type item = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
			JSONArray a = (JSONArray) v;
			ArrayList list = new ArrayList();
			for (int i = 0; i < a.length(); i++)
				list.add(value(item, a.opt(i)));
			return list;
		}
		// Anything else must be a JSONObject, which is bound as its own class.
		return bind(raw, (JSONObject) v);
	}
}
