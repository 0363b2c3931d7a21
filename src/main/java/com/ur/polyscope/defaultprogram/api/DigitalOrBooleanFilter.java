package com.ur.polyscope.defaultprogram.api;

import com.ur.polyscope.viewfacade.pin.Pin;

import java.util.function.Predicate;

/**
 * Keeps digital inputs and boolean registers, whose level is a Boolean, and drops the others.
 */
public class DigitalOrBooleanFilter implements Predicate<Pin<?>> {

	@Override
	public boolean test(Pin<?> pin) {
		return pin.getLevel() instanceof Boolean;
	}
}
