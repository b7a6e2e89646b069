/*
 * Animates a view's rotation between two scene states. Both capture methods store getRotation
 * under one key, and createAnimator builds an ObjectAnimator on View.ROTATION from the start angle
 * to the end angle.
 */
package transition.rotation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

/**
 * Transition that animates a view's rotation.
 */
public class RotationTransition extends Transition {

    private static final String PROPNAME_ROTATE = "android:rotate:rotation";

    @Override
    public String[] getTransitionProperties() {
        return TRANSITION_PROPERTIES;
    }

    /**
     * Lists the one key this transition captures, which is the same key the capture methods write.
     */
    private static final String[] TRANSITION_PROPERTIES = {
            PROPNAME_ROTATE,
    };

    // records the view's current rotation
    @Override
    public void captureStartValues(TransitionValues  transitionValues) {
        transitionValues.values.put(PROPNAME_ROTATE, transitionValues.view.getRotation());
    }

    // records the view's current rotation
    @Override
    public void captureEndValues(TransitionValues  transitionValues) {
        transitionValues.values.put(PROPNAME_ROTATE, transitionValues.view.getRotation());
    }

    @Override
    public Animator createAnimator(ViewGroup  sceneRoot, TransitionValues  startValues, TransitionValues  endValues) {
        // A view missing from either scene has no pair of values, so no animator is created for
        // it.
        if (startValues == null || endValues == null) {
            return null;
        }
        ObjectAnimator rotationAnimator = null;
        View view = endValues.view;
        // The stored values are boxed Floats from getRotation, so the cast unboxes them.
        float startRotation = (float) startValues.values.get(PROPNAME_ROTATE);
        float endRotation = (float) endValues.values.get(PROPNAME_ROTATE);
        if(startRotation != endRotation) {
            // Places the view at its start angle before animating, so the first frame matches the
            // start. For start 0 and end 90, the view rotates from 0 to 90 degrees. When the two
            // angles are equal, no animator is created and null is returned.
            view.setRotation(startRotation);
            rotationAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, startRotation, endRotation);
        }
        return rotationAnimator;
    }
}
