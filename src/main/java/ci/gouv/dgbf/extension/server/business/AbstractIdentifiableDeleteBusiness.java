/*
 * Deletes one existing entity: the inherited transaction-on-existing flow supplies the entity, and
 * this class marks the audit as a delete, removes the entity through the persistence, and gives
 * the action names used in its texts.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;
import ci.gouv.dgbf.extension.server.service.api.request.ByIdentifierRequestDto;

/**
 * Base business to delete an entity.
 * 
 *
 * @param <I> entity
 * @param <P> persistence
 * @param <V> validator
 * @param <R> request
 */
public abstract class AbstractIdentifiableDeleteBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R extends ByIdentifierRequestDto> 
	extends AbstractIdentifiableTransactionOnExistingBusiness<I,P,V,R> {

	@Override
	protected Audit audit(I identifiable,R request) {
		// Keeps the parent's audit setup and only tags it as a delete; the Audit returned by
		// whatIsDelete is what the flow receives.
		return super.audit(identifiable,request).whatIsDelete();
	}
	
	@Override
	protected void doTransact(I identifiable) {
		getPersistence().delete(identifiable);
	}

	@Override
	protected String getActionName() {
		// The action name and its past participle below feed the parent's functionality and
		// message texts.
		return "Suppression";
	}
	
	@Override
	protected String getActionDone() {
		return "supprimé";
	}
}
