/*
 * Joins the no-argument getter view with Property and adds no members.
 */
package reflect;

public interface Property0 extends PropertyGetter0, Property {
}
