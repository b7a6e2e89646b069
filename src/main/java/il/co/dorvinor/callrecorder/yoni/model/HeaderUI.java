/*
 * A header list item that holds its text; getInfoType returns HEADER, which sets it apart from
 * CALL items.
 */
package il.co.dorvinor.callrecorder.yoni.model;

public class HeaderUI extends InfoUI {
    private final String text;

    public HeaderUI(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getInfoType() {
        return HEADER;
    }
}
