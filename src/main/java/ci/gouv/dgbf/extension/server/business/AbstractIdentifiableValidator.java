/*
 * Checks that an identifier is given and matches a stored entity, adds a message to the caller's
 * list for each failure, and returns the entity or null. The entity name used in messages is read
 * from the persistence once injection completes, so getPersistence must already work at that
 * point.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;
import ci.gouv.dgbf.extension.server.persistence.AbstractIdentifiablePersistence;
import ci.gouv.dgbf.extension.server.persistence.entity.AbstractIdentifiable;

import jakarta.annotation.PostConstruct;

import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AbstractIdentifiableValidator<T extends AbstractIdentifiable> {

	private static final Logger LOGGER = Logger.getLogger(AbstractIdentifiableValidator.class.getName());
	
	protected String name;
	
	@PostConstruct
	void postConstruct() {
		name = getPersistence().getName();
	}
	
	public T validateInstanceByIdentifier(String identifier,StringList messages) {
		T instance = null;
		// The lookup runs only for a non-blank identifier; a blank one yields just the
		// required-field message and a null result.
		if(!messages.addIfBlank(identifier, String.format("Identifiant %s est obligatoire",name))) {
			instance = getPersistence().getByIdentifier(identifier);
			// A missing row adds the not-found message naming both the entity and the identifier.
			messages.addIfNull(instance, String.format("%s identifiant %s n'existe pas",name,identifier));
		}
		LOGGER.log(Level.FINER, "Instance par identifiant validée. entité = {0}, identifiant = {1}, existe = {2}"
				, new Object[] {name,identifier,instance != null});
		return instance;
	}
	
	protected abstract AbstractIdentifiablePersistence<T> getPersistence();
}
