/*
 * Contract for looking up the object held at an index position.
 */
package app.adapter;

public interface ItemProvider {
    public Object getItem(int position);
}
