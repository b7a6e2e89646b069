/*
 * Runs per-field change callbacks across successive models. update passes the model to the first
 * nested binder whose class key accepts it and clears the other nested binders. It then runs each
 * binding's callback when no previous model is held or when the binding's diff reports a change,
 * and finally stores the model as the previous one. Builder gathers bindings, and build wraps them
 * in a new binder.
 */
package app.diff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs each binding's callback when its accessed value changed between models,
 * and forwards models to the binder registered for their type.
 */
public final class DiffBinder {

	private final List<Binding> bindings;

	private final Map<Class<?>, DiffBinder> bindersByType;

	/**
	 * Null before the first update and after clear; while it is null, every binding's callback
	 * fires on the next update.
	 */
	private Object currentModel;

	private DiffBinder(final List<Binding> bindings, final Map<Class<?>, DiffBinder> bindersByType) {

		this.bindings = bindings;
		this.bindersByType = bindersByType;
	}

	/** The marker parameter is not used. */
	public DiffBinder(final List<Binding> bindings, final Map<Class<?>, DiffBinder> bindersByType, DefaultConstructorMarker marker) {

		this(bindings, bindersByType);
	}

	private void dispatchModel(Object model) {

		DiffBinder selectedBinder = null;

		// HashMap key order is unspecified, so when a model matches several keys, which binder
		// wins is not fixed.
		for (final Class<?> key : bindersByType.keySet()) {

			if (key.isInstance(model)) {

				final Object candidate = bindersByType.get(key);
				selectedBinder = candidate instanceof DiffBinder ? (DiffBinder) candidate : null;
				break;
			}
		}

		if (selectedBinder != null) {

			selectedBinder.update(model);
		}

		// With no match, selectedBinder is null and every nested binder is cleared.
		clearOthers(selectedBinder);
	}

	private void applyBindings(Object newModel) {

		final Object previousModel = currentModel;

		for (final Binding binding : bindings) {

			final Function1 accessor = binding.getAccessor();
			final Object currentValue = accessor.invoke(newModel);
			final Function2 diff = binding.getDiff();
			// Diff gets (previous value, current value) and must return a Boolean; e.g. with
			// NotEquals, 3 then 3 gives false and the callback is skipped.
			final boolean updateRequired = previousModel == null || (Boolean) diff.invoke(accessor.invoke(previousModel), currentValue);

			if (updateRequired) {

				final Function1 callback = binding.getCallback();
				callback.invoke(currentValue);
			}
		}
	}

	private void clearOthers(DiffBinder activeBinder) {

		for (final DiffBinder binder : bindersByType.values()) {

			if (binder != activeBinder) {

				binder.clear();
			}
		}
	}

	/**
	 * Clearing resets the whole nested tree, so the next update runs every callback again.
	 */
	public void clear() {

		currentModel = null;

		for (final DiffBinder binder : bindersByType.values()) {

			binder.clear();
		}
	}

	public void update(Object newModel) {

		Intrinsics.checkNotNullParameter(newModel, "newModel");
		dispatchModel(newModel);
		applyBindings(newModel);
		// Stored last because applyBindings must read the old model first.
		currentModel = newModel;
	}

	/** Collects bindings and builds a DiffBinder from them. */
	public static final class Builder implements ValueWatcher, ReceiverWatcher {

		private final List<Binding> bindings;

		private final HashMap<Class<?>, DiffBinder> binders;

		public Builder() {

			bindings = new ArrayList<>();
			binders = new HashMap<>();
		}

		@Override
		public void bind(Function1 accessor, Function2 diff, Function1 callback) {

			Intrinsics.checkNotNullParameter(accessor, "accessor");
			Intrinsics.checkNotNullParameter(diff, "diff");
			Intrinsics.checkNotNullParameter(callback, "callback");
			bindings.add(new Binding(accessor, callback, diff));
		}

		/**
		 * The builder's own list and map are passed, not copies, so later bind calls also reach a
		 * binder already built.
		 */
		public DiffBinder build() {

			return new DiffBinder(bindings, binders, null);
		}

		/**
		 * Binds with NotEquals as the diff, so the callback runs whenever the accessed value is
		 * unequal to the previous one.
		 */
		public void bindWithDefaults(Function1 accessor, Function1 callback) {

			ReceiverWatcher.ReceiverDefaults.bindDefaults(this, accessor, callback);
		}
	}

	private static final class Binding {

		private final Function1 accessor;

		private final Function1 callback;

		private final Function2 diff;

		public Binding(Function1 accessor, Function1 callback, Function2 diff) {

			Intrinsics.checkNotNullParameter(accessor, "accessor");
			Intrinsics.checkNotNullParameter(callback, "callback");
			Intrinsics.checkNotNullParameter(diff, "diff");
			this.accessor = accessor;
			this.callback = callback;
			this.diff = diff;
		}

		public Function1 getAccessor() {
			return accessor;
		}

		public Function1 getCallback() {
			return callback;
		}

		public Function2 getDiff() {
			return diff;
		}
	}
}
