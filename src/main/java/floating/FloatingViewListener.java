package floating;

/**
 * Owner of a floating caller-ID view; the floating view manager reports to it.
 */
public interface FloatingViewListener {
}
