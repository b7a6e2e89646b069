/*
 * Immutable value holding the privacy-policy link and the debug settings, with equality, hash and
 * text form all built from those two fields.
 */
package app.consent;

import kotlin.jvm.internal.Intrinsics;

public final class AdConsentConfig {

	private final String privacyLink;
	private final AdConsentDebugConfig debug;

	public AdConsentConfig(String privacyLink, AdConsentDebugConfig debug) {
		this.privacyLink = privacyLink;
		this.debug = debug;
	}

	public final String getPrivacyLink() {
		return this.privacyLink;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof AdConsentConfig)) {
			return false;
		} else {
			AdConsentConfig otherConfig = (AdConsentConfig) other;
			// Fields are compared with a null-tolerant equals, and the debug settings are only
			// checked once the links match.
			if (!Intrinsics.areEqual(this.privacyLink, otherConfig.privacyLink)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.debug, otherConfig.debug);
			}
		}
	}

	@Override
	public int hashCode() {
		// Hash is link hash times 31 plus debug hash, so configs that are equal by equals also
		// share a hash.
		return this.privacyLink.hashCode() * 31 + this.debug.hashCode();
	}

	@Override
	public String toString() {
		return "AdConsentConfig(privacyLink=" + this.privacyLink + ", debug=" + this.debug + ")";
	}


}
