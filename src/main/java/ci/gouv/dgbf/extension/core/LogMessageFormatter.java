/*
 * Builds a log line by appending an entity's identifier to a message, giving identifiant=null when
 * the entity is null.
 */
package ci.gouv.dgbf.extension.core;

import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.enterprise.context.ApplicationScoped;

@ApplicationScoped
public class LogMessageFormatter {

	public String formatDoneFunctionality(String message,AbstractIdentifiable identifiable) {
		return String.format("%s. identifiant=%s", message,AbstractIdentifiable.getIdentifier(identifiable));
	}
}
