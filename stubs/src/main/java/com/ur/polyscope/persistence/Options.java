/* Stand-in of the host: an installation file's contents, named sections of key=value lines. */
package com.ur.polyscope.persistence;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class Options {
	private final Map<String, OptionsSection> sections = new LinkedHashMap<>();

	public OptionsSection getSection(String name) {
		return sections.computeIfAbsent(name, n -> new OptionsSection());
	}

	public static Options read(File file) throws IOException {
		Options options = new Options();
		OptionsSection section = new OptionsSection();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.startsWith("[") && line.endsWith("]")) {
				section = options.getSection(line.substring(1, line.length() - 1));
			} else if (line.contains("=") && !line.startsWith("#")) {
				section.put(line.substring(0, line.indexOf('=')).trim(), line.substring(line.indexOf('=') + 1).trim());
			}
		}
		return options;
	}

	public void write(File file) throws IOException {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, OptionsSection> section : sections.entrySet()) {
			text.append('[').append(section.getKey()).append("]\n").append(section.getValue()).append('\n');
		}
		Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
	}
}
