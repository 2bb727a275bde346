/*
 * Update action for an existing identifiable entity. It marks the audit as an update and adds code
 * and name checks to the inherited validation. It then copies the code and name from the request
 * onto the entity and saves the entity through the persistence's update. The French action words
 * combine into the done message, "mis à jour".
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.CodableByString;
import ci.gouv.dgbf.extension.core.segregation.NamableByString;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

public abstract class AbstractIdentifiableUpdateBusiness<I extends AbstractIdentifiable,P extends AbstractIdentifiablePersistence<I>,V extends AbstractIdentifiableValidator<I>,R>
	extends AbstractIdentifiableTransactionOnExistingBusiness<I, P, V, R> {

	@Override
	protected Audit audit(I identifiable,R request) {
		return super.audit(identifiable, request).whatIsUpdate();
	}
	
	/**
	 * Runs the inherited checks first, then the code check, then the name check. The name check
	 * runs only when the request carries a name and the validator handles names; otherwise it is
	 * skipped without adding any message.
	 */
	@Override
	protected void validate(R request, StringList messages, I identifiable) {
		super.validate(request, messages, identifiable);
		
		validateCode(request, messages, identifiable);
		
		if(request instanceof NamableByString)
			if(getValidator() instanceof NamableValidator)
				((NamableValidator<?>)getValidator()).validateName(((NamableByString)request).getName(), messages);
	}
	
	/**
	 * The validator receives the requested code together with the entity's current code, which is
	 * null when the entity has no code. The check is skipped unless the request carries a code and
	 * the validator handles codes.
	 */
	protected void validateCode(R request, StringList messages, I identifiable) {
		if(request instanceof CodableByString)
			if(getValidator() instanceof CodableValidator)
				((CodableValidator<?>)getValidator()).validateCode(((CodableByString)request).getCode(),identifiable instanceof CodableByString ? ((CodableByString)identifiable).getCode() : null, messages);
	}
	
	/**
	 * After the inherited preparation, copies the code and the name only where both the entity and
	 * the request support them. The request value, even null, overwrites the entity's value.
	 */
	@Override
	protected void prepare(I identifiable,R request){
		super.prepare(identifiable,request);
		if(identifiable instanceof CodableByString) {
			if(request instanceof CodableByString) {
				((CodableByString)identifiable).setCode(((CodableByString)request).getCode());
			}
		}
		if(identifiable instanceof NamableByString) {
			if(request instanceof NamableByString) {
				((NamableByString)identifiable).setName(((NamableByString)request).getName());
			}
		}
	}
	
	@Override
	protected void doTransact(I identifiable) {
		getPersistence().update(identifiable);
	}
	
	@Override
	protected String getActionName() {
		return "Mise à jour";
	}
	
	@Override
	protected String getActionDone() {
		return "mis";
	}
	
	/**
	 * Appends " à jour" to the inherited conjugated form of "mis".
	 */
	@Override
	protected String conjugateActionDone() {
		return super.conjugateActionDone()+" à jour";
	}
}
