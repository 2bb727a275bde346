/*
 * Wraps a message and an audit in a BusinessEvent and fires it synchronously to the CDI observers
 * of that event type.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.server.persistence.entity.embeddable.Audit;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.enterprise.event.Event;
import jakarta.inject.Inject;

@ApplicationScoped
public class BusinessEventPublisher {

	@Inject Event<BusinessEvent> event;
	
	public void publish(String message,Audit audit) {
		event.fire(new BusinessEvent(message, audit));
	}
}
