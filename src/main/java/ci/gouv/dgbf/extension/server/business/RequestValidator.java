/*
 * Collects French validation messages for a request and passes them to the thrower together with
 * BusinessInputValidationException. When doThrow returns, the request is logged at FINER under the
 * caller's class name.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.core.segregation.IdentifiableContainer;
import ci.gouv.dgbf.extension.core.throwable.Thrower;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class RequestValidator {

	@Inject Thrower thrower;
	
	/**
	 * The {0} placeholder is filled with the request when the log record is formatted.
	 */
	String messageFormat = "Requête validée. {0}";
	
	public void validate(Class<?> aClass,Object request,Consumer<StringList> consumer) {
		if(aClass == null)
			throw new IllegalArgumentException("Classe requise");
		final StringList messages = new StringList();
		// addIfNull returns whether it added a message, so a null request skips the consumer and
		// every type-specific check.
		final boolean isRequestNotValid = messages.addIfNull(request, "La requête est obligatoire");
		if(!isRequestNotValid) {
			// The caller's checks run before the audit-user and identifiable checks, so their
			// messages come first in the list.
			if(consumer != null)
				consumer.accept(messages);
			if(request instanceof AbstractAuditedRequestJsonDto) {
				messages.addIfBlank(((AbstractAuditedRequestJsonDto)request).getAuditWho(), "L'identifiant du l'utilisateur est obligatoire");
			}
			if(request instanceof IdentifiableContainer< ? >)
				messages.addIfNull(((IdentifiableContainer<?>)request).getIdentifiable(), "l'identifiable est obligatoire");
		}
		thrower.doThrow(messages, BusinessInputValidationException.class, null);
		// This line runs only if doThrow returns instead of throwing.
		Logger.getLogger(aClass.getName()).log(Level.FINER, messageFormat,request);
	}
	
	public void validate(Class<?> aClass,Object request) {
		validate(aClass, request, null);
	}
}
