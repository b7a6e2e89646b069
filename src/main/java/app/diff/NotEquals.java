package app.diff;

import pf.p_2;

import qf.n_2;
import qf.o_2;

/**
 * Change test that reports true whenever current and previous differ.
 */
public final class NotEquals extends o_2 implements p_2 {

	public static final NotEquals INSTANCE = new NotEquals();

	public NotEquals() {
		super(2);
	}

	@Override
	public final Boolean invoke(Object previous, Object current) {
		// Arguments go to n_2.a as (current, previous), the reverse of the parameters.
		return !n_2.a(current, previous);
	}

}
