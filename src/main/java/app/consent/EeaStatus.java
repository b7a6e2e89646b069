package app.consent;

/**
 * Debug setting that forces test location inside or outside the EEA.
 */
public enum EeaStatus {
	/**
	 * Testing will be done in EEA region
	 */
	ENABLED_EEA,

	/**
	 * Testing will be done outside EEA region
	 */
	DISABLED_EEA;
}
