/*
 * Exposes a single held value of the generic type through one getter.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface IdentifiableContainer<T> {

	T getIdentifiable();
}
