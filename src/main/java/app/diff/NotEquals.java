package app.diff;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Change test that reports true whenever current and previous differ.
 */
public final class NotEquals extends Lambda implements Function2 {

	public static final NotEquals INSTANCE = new NotEquals();

	public NotEquals() {
		super(2);
	}

	@Override
	public final Boolean invoke(Object previous, Object current) {
		// Arguments go to Intrinsics.areEqual as (current, previous), the reverse of the parameters.
		return !Intrinsics.areEqual(current, previous);
	}

}
