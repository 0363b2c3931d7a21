/* Stand-in of the host: the robot's inputs (a device, stood in). */
package com.ur.polyscope.pin.service;

import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class IOService {
	private final Pin<?>[] standardDigitalInputs = pins("DI", 8, Boolean.FALSE);
	private final Pin<?>[] toolDigitalInputs = pins("TI", 2, Boolean.FALSE);
	private final List<Pin<?>> allInputs = new ArrayList<>();

	public IOService() {
		allInputs.addAll(Arrays.asList(standardDigitalInputs));
		allInputs.addAll(Arrays.asList(toolDigitalInputs));
		allInputs.addAll(Arrays.asList(pins("BR", 4, Boolean.FALSE)));
		allInputs.addAll(Arrays.asList(pins("AI", 2, 0.0)));
	}

	private static <T> Pin<?>[] pins(String prefix, int count, T level) {
		Pin<?>[] pins = new Pin<?>[count];
		for (int i = 0; i < count; i++) {
			pins[i] = new Pin<>(prefix + i, level);
		}
		return pins;
	}

	public Pin<?>[] getStandardDigitalInputPins() {
		return standardDigitalInputs;
	}

	public Pin<?>[] getToolDigitalInputPins() {
		return toolDigitalInputs;
	}

	public List<Pin<?>> getAllInputs() {
		return allInputs;
	}
}
