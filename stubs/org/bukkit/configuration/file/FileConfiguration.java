// Stand-in for the game server's API.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>(), defaults = new LinkedHashMap<>();
	final Path file;
	boolean copyDefaults;

	public FileConfiguration(Path file) {
		this.file = file;
		try (InputStream in = Files.newInputStream(file)) {
			Map<String, Object> read = new Yaml().load(in);
			values.putAll(read == null ? Map.of() : read);
		} catch (IOException e) {
			// no file: defaults only
		}
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }

	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean value) { copyDefaults = value; }

	/**
	 * A key with neither a value nor a default gives the text "null" here, where Bukkit returns
	 * null.
	 */
	public String getString(String path) { return String.valueOf(values.getOrDefault(path, defaults.get(path))); }

	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.getOrDefault(path, defaults.get(path))); }

	public void save() {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, new Yaml().dumpAs(values, null, DumperOptions.FlowStyle.BLOCK));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
