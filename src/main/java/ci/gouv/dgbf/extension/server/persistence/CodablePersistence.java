/*
 * Declares whether a code is already stored for entities of T.
 */
package ci.gouv.dgbf.extension.server.persistence;

public interface CodablePersistence<T> {

	boolean isExistByCode(String code);
}
