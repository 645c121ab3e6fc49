// Stand-in for the game server's API (see README.md): a section of a YAML config; '.' separates path segments.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> map;

	protected ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	private Object get(String path) {
		Object value = map;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	/** Null only when the key is absent, else the value's text. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** Any number converted, 0 when absent. */
	public double getDouble(String path) {
		return get(path) instanceof Number number ? number.doubleValue() : 0;
	}

	/** Any number converted (a fraction is cut), 0 when absent. */
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
	}

	/** The section's own key names in file order. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	/** Creates the sections on the way; null removes the key. */
	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = map;
		for (int i = 0; i < keys.length - 1; i++) {
			Object next = section.get(keys[i]);
			if (!(next instanceof Map)) {
				if (value == null) {
					return;
				}
				next = new LinkedHashMap<String, Object>();
				section.put(keys[i], next);
			}
			section = (Map<String, Object>) next;
		}
		if (value == null) {
			section.remove(keys[keys.length - 1]);
		} else {
			section.put(keys[keys.length - 1], value);
		}
	}
}
