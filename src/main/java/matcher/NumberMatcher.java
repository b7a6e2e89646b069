package matcher;

public interface NumberMatcher {

    boolean matches(String phone);
}
