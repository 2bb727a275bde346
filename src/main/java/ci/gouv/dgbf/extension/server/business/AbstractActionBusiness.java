/*
 * Base for business actions that turn a request of type R into a response of type O, holding
 * injected helpers that subclasses share. After injection, postConstruct builds a functionality
 * label and a French success message from the overridable action and subject getters, so
 * subclasses change the wording only by overriding those getters. log writes a message to the
 * class logger and publishes it with its audit through the event publisher.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.ClassHelper;
import ci.gouv.dgbf.extension.core.LogMessageFormatter;
import ci.gouv.dgbf.extension.core.ValidationHelper;
import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractActionBusiness<R, O> {

	@Inject
	protected LogMessageFormatter logMessageFormatter;
	
	@Inject
	protected ValidationHelper validationHelper;
	
	@Inject
	protected ClassHelper classHelper;
	
	@Inject
	protected ResponseBuilder responseBuilder;
	
	@Inject
	protected BusinessEventPublisher eventPublisher;
	
	@Inject
	protected RequestValidator requestValidator;
	
	protected String functionality;
	protected String message;
	
	Class<O> responseClass;
	
	protected AbstractActionBusiness(Class<O> responseClass) {
		this.responseClass = responseClass;
	}
	
	protected void listenAfterValidate(R request) {}
	
	public abstract O process(R request);
	
	protected void log(String message,Audit audit) {
		Logger.getLogger(getClass().getName()).log(Level.INFO, message);
		eventPublisher.publish(message, audit);
	}
	
	@PostConstruct
	void postConstruct() {
		// With the defaults this gives "Action sujet"; the message below gives "sujet a été fait",
		// or "sujet a été faite" when getIsSubjectNameMasculine returns false, since conjugate
		// appends "e".
		functionality = String.format("%s %s", getActionName(),getSubjectName());
		message = String.format("%s a été %s", getSubjectName(),conjugateActionDone());
	}	
	
	protected String getSubjectName() {
		return "sujet";
	}
	
	protected boolean getIsSubjectNameMasculine() {
		return true;
	}
	
	protected String conjugate(String act,boolean isMasculine) {
		return act + (isMasculine ? "" : "e");
	}
	
	protected String getActionName() {
		return "Action";
	}
	
	protected String getActionDone() {
		return "fait";
	}
	
	protected String conjugateActionDone() {
		return conjugate(getActionDone(), getIsSubjectNameMasculine());
	}
}
