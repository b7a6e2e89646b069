package listeners;

/** Called once the user has answered the consent dialog. */
public interface ConsentCallback {
    void onConsentResult();
}
