/*
 * Immutable value pairing an EEA test mode with a test device id, compared, hashed and printed by
 * both fields.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class AdConsentDebugConfig {

	private final EeaStatus eea;
	private final String testDevice;

	public AdConsentDebugConfig(EeaStatus eea, String testDevice) {
		this.eea = eea;
		this.testDevice = testDevice;
	}


	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof AdConsentDebugConfig)) {
			return false;
		} else {
			AdConsentDebugConfig otherConfig = (AdConsentDebugConfig) other;
			// Enum constants are single instances, so an identity check is enough here.
			if (this.eea != otherConfig.eea) {
				return false;
			} else {
				return Intrinsics.areEqual(this.testDevice, otherConfig.testDevice);
			}
		}
	}

	@Override
	public int hashCode() {
		// Same scheme as the outer config: enum hash times 31 plus device-id hash.
		return this.eea.hashCode() * 31 + this.testDevice.hashCode();
	}

	@Override
	public String toString() {
		return "AdConsentDebugConfig(eea=" + this.eea + ", testDevice=" + this.testDevice + ")";
	}


}
