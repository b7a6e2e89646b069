/*
 * Rewrites a registrar's component list. Each named component gets a factory that opens a Tracer
 * section under its name, runs the original factory and always closes the section, even when
 * creation throws. Unnamed components pass through unchanged, and the list keeps the registrar's
 * order.
 */
package firebase.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/** Wraps the factories of named components so that their creation is traced. */
public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

  private static Object runTraced(
      String name, Component component, ComponentContainer container) {
    try {
      Tracer.begin(name);
      return component.getFactory().create(container);
    } finally {
      Tracer.end();
    }
  }

  @Override
  public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
    List<Component<?>> processed = new ArrayList<>();
    for (Component<?> component : registrar.getComponents()) {
      Component<?> result = component;
      String name = component.getName();
      if (name != null) {
        // The lambda captures the original component, so the new factory delegates to the untraced
        // one, not to itself.
        result = ((Component) component).withFactory(c -> runTraced(name, component, c));
      }
      processed.add(result);
    }
    return processed;
  }
}
