package listeners;

/** Called when the user taps the pay (remove ads) button of the consent dialog. */
public interface PayListener {
    void onPayClicked();
}
