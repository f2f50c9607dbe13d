/*
 * Holds a name and a long id, both fixed at construction.
 */
package app.model.named;

public class NamedId {
    public final String name;
    public final long id;

    public NamedId(String name, long id) {
        this.name = name;
        this.id = id;
    }
}
