/*
 * Tracks which work specs need one device condition and tells a listener whether it holds.
 * updateMatches picks the ids whose specs have the constraint and keeps the tracker registered
 * only while any match; the tracker pushes readings into onConstraintChanged, which caches the
 * reading and notifies. Each notification carries the whole matched id list, and with no reading
 * yet the constraint counts as not met.
 */
package app.constraints;

import java.util.ArrayList;
import java.util.List;

import model.WorkSpec;

import state.TrackerListener;

import trackers.ConstraintTracker;

public abstract class ConstraintController implements TrackerListener {
    private final List matchedItems = new ArrayList();
    private ConstraintTracker tracker;
    private ConstraintListener listener;
    private Object lastValue;

    ConstraintController(ConstraintTracker tracker) {
        this.tracker = tracker;
    }

    abstract boolean hasConstraint(WorkSpec workSpec);

    abstract boolean isConstrained(Object value);

    /**
     * True only when a reading exists, it is constrained, and the id is matched, that is, the id
     * is currently blocked by this condition.
     */
    public boolean isMatching(String id) {
        return this.lastValue != null && this.isConstrained(this.lastValue) && this.matchedItems.contains(id);
    }

    /**
     * Replaces the matched ids completely, then notifies with the cached reading at once; an empty
     * input unregisters from the tracker.
     */
    public void updateMatches(Iterable items) {
        this.matchedItems.clear();

        for (Object workSpec : items) {
            if (this.hasConstraint((WorkSpec) workSpec)) {
                this.matchedItems.add(((WorkSpec) workSpec).id);
            }
        }

        if (this.matchedItems.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            this.tracker.addListener(this);
        }

        this.notifyListener(this.listener, this.lastValue);
    }

    /**
     * Unregisters without notifying; does nothing when nothing matched.
     */
    public void reset() {
        if (!this.matchedItems.isEmpty()) {
            this.matchedItems.clear();
            this.tracker.removeListener(this);
        }
    }

    /**
     * Setting the same listener again is a no-op; a new one immediately receives the current
     * state.
     */
    public void setListener(ConstraintListener listener) {
        if (this.listener != listener) {
            this.listener = listener;
            this.notifyListener(listener, this.lastValue);
        }
    }

    /**
     * Example: a charging controller with ids [a] and reading true is not constrained, so
     * onConstraintMet([a]) fires; a null reading gives onConstraintNotMet.
     */
    private void notifyListener(ConstraintListener listener, Object value) {
        if (!this.matchedItems.isEmpty() && listener != null) {
            if (value != null && !this.isConstrained(value)) {
                listener.onConstraintMet(this.matchedItems);
            } else {
                listener.onConstraintNotMet(this.matchedItems);
            }
        }
    }

    @Override
    public void onConstraintChanged(Object value) {
        this.lastValue = value;
        this.notifyListener(this.listener, value);
    }

    public interface ConstraintListener {
        void onConstraintMet(List workSpecIds);

        void onConstraintNotMet(List workSpecIds);
    }
}
