/*
 * Subclass of k_2 whose constructor calls s0(1), then chains k0 with new c_2(2), new b_2() and new
 * c_2(1), in that order.
 */
package app.transition;

import androidx.transition.b_2;
import androidx.transition.c_2;
import androidx.transition.k_2;

public class RecordingTransitionSet extends k_2
{
    public RecordingTransitionSet()
    {
        setupTransitions();
    }

    private void setupTransitions()
    {
        s0(1);
        k0(new c_2(2))
                .k0(new b_2())
                .k0(new c_2(1));
    }
}
