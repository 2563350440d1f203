/*
 * Makes the test camera hand out a new Camera.Parameters on each getParameters call, filled from
 * the shadow's stored settings. A caller that edits a returned object without passing it back
 * leaves the camera as it was.
 */
package com.Torreza.torchled;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Hands out a fresh copy of the parameters on each call, as a device does. */
@Implements(Camera.class)
public class CopyingCameraShadow extends ShadowCamera {

	@RealObject
	private Camera realCamera;

	@Implementation
	@Override
	protected Camera.Parameters getParameters() {
		// The Parameters constructor is not public, so it is called by reflection and bound to the
		// real camera.
		Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class,
				ClassParameter.from(Camera.class, realCamera));
		// flatten and unflatten copy every setting through its string form.
		copy.unflatten(super.getParameters().flatten());
		return copy;
	}
}
