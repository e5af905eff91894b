/*
 * Joins Property1 and Property, which Property1 already extends, and adds no members.
 */
package reflect;

public interface Property1Base extends Property1, Property {
}
