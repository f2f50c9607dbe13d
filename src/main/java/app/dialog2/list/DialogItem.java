package app.dialog2.list;

/**
 * An entry shown by its title.
 */
public interface DialogItem {
    String getTitle();
}
