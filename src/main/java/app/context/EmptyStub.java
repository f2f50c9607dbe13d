/*
 * Declares an empty class with no fields or methods.
 */
package app.context;

public class EmptyStub {
}
