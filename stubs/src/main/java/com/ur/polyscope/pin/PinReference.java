/* Stand-in of the host: a reference to an input pin by its name. */
package com.ur.polyscope.pin;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.pin.service.IOService;
import com.ur.polyscope.viewfacade.pin.Pin;
import com.ur.reference.Reference;

public class PinReference implements Reference<String, Pin<?>> {
	private final String key;
	private final IOService ioService;

	public PinReference(String key, IOService ioService) {
		this.key = key;
		this.ioService = ioService;
	}

	public String getKey() {
		return key;
	}

	public Pin<?> dereference() {
		for (Pin<?> pin : ioService.getAllInputs()) {
			if (EqualsUtil.equalsOneOf(key, pin.getName(), pin.getDefaultName())) {
				return pin;
			}
		}
		return null;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof PinReference && key.equals(((PinReference) other).key);
	}

	@Override
	public int hashCode() {
		return key.hashCode();
	}

	@Override
	public String toString() {
		return key;
	}
}
