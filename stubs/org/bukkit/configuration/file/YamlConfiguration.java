// Stand-in for Bukkit's YamlConfiguration: each path is one key of the file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends LinkedHashMap<String, Object> {
	private final Map<String, Object> defaults = new LinkedHashMap<>();

	public void set(String path, Object value) {
		put(path, value);
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public int getInt(String path) {
		return getOrDefault(path, defaults.get(path)) instanceof Number n ? n.intValue() : 0;
	}

	public String getString(String path) {
		// A non-string value throws ClassCastException here, where Bukkit returns its toString().
		return (String) getOrDefault(path, defaults.get(path));
	}

	public YamlConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		if (copyDefaults) defaults.forEach(this::putIfAbsent);
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		clear();
		try {
			Map<String, Object> values = new Yaml().load(Files.readString(file.toPath()));
			if (values != null) putAll(values);
		} catch (RuntimeException e) {
			throw new InvalidConfigurationException();
		}
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(this));
	}
}
