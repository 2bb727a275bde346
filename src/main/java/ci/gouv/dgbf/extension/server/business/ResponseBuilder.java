/*
 * Creates a response of the requested class through classHelper and, when arguments are given,
 * copies in the message and the entity identifier. Which values are copied depends on the
 * interfaces the response implements.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableByString;
import ci.gouv.dgbf.extension.core.segregation.MessagableByString;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

@ApplicationScoped
public class ResponseBuilder {

	@Inject ClassHelper classHelper;
	
	public <R> R build(Class<R> responseClass,Arguments arguments) {
		if(responseClass == null)
			throw new IllegalArgumentException("Classe requise");
		// Both extra arguments to instantiate are passed as null.
		R response = classHelper.instantiate(responseClass, null, null);
		if(arguments != null)
			processArguments(response, arguments);
		return response;
	}
	
	void processArguments(Object response,Arguments arguments) {
		// The two checks are independent: a response implementing both interfaces gets both
		// values, and one implementing neither is left unchanged.
		if(response instanceof MessagableByString)
			((MessagableByString)response).setMessage(arguments.getMessage());
		if(response instanceof IdentifiableByString)
			((IdentifiableByString)response).setIdentifier(AbstractIdentifiable.getIdentifier(arguments.getIdentifiable()));
	}
	
	/**
	 * Setters return this, so a caller can chain them, for example new
	 * Arguments().setMessage(m).setIdentifiable(e).
	 */
	public static class Arguments {
		private String message;
		private AbstractIdentifiable identifiable;
		
		public String getMessage() {
			return message;
		}
		public AbstractIdentifiable getIdentifiable() {
			return identifiable;
		}
		
		public Arguments setMessage(String message) {
			this.message = message;
			return this;
		}
		public Arguments setIdentifiable(AbstractIdentifiable identifiable) {
			this.identifiable = identifiable;
			return this;
		}
		
	}
}
