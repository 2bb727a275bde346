/*
 * Adds code lookups to entity persistence by counting rows whose code equals the given value.
 */
package ci.gouv.dgbf.extension.server.persistence;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiableCodable;

import java.util.Map;

public abstract class AbstractIdentifiableCodablePersistence<I extends AbstractIdentifiableCodable> extends AbstractIdentifiablePersistence<I> implements CodablePersistence<I> {

	protected AbstractIdentifiableCodablePersistence(Class<I> entityClass) {
		super(entityClass);
	}

	@Override
	public boolean isExistByCode(String code) {
		// Any count above zero, including duplicates, means the code exists.
		return count("t.code = :code", Map.of("code", code)) > 0;
	}
}
