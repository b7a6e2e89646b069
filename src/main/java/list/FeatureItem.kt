package list

/**
 * One premium feature on the paywall carousel: its icon and its text.
 */
data class FeatureItem(val iconRes: Int, val text: TextSource)
