/*
 * Empty marker interface with no methods, so implementing it adds no members.
 */
package app.ui.theme;

public interface ThemeStyle {

}
