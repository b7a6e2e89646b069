package model;

/**
 * Date heading row placed before the records of one day.
 */
public class DateHeaderItem implements ListItem {
    private final String title;

    public DateHeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return 1;
    }
}
