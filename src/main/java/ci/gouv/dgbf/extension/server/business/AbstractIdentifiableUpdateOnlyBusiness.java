/*
 * Persists an existing entity by calling update on the persistence layer, and marks its audit as
 * an update.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

@Deprecated
public abstract class AbstractIdentifiableUpdateOnlyBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R>
	extends AbstractIdentifiableTransactionOnExistingBusiness<I, P, V, R> {

	@Override
	protected Audit audit(I identifiable,R request) {
		// The parent audit is built first and then switched to an update by the chained call.
		return super.audit(identifiable, request).whatIsUpdate();
	}
	
	@Override
	protected void doTransact(I identifiable) {
		getPersistence().update(identifiable);
	}
}
