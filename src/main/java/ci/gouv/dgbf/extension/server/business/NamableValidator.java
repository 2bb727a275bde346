/*
 * Adds a default check that a name is not blank, records a required message and logs under the
 * implementing class's logger; returns true when blank.
 */
package ci.gouv.dgbf.extension.server.business;

import ci.gouv.dgbf.extension.core.StringList;

import java.util.logging.Level;
import java.util.logging.Logger;

public interface NamableValidator<T> {

	default boolean validateName(String name,StringList messages) {
		boolean bad = messages.addIfBlank(name, "Nom est obligatoire");
		Logger.getLogger(getClass().getName()).log(Level.FINER, "Nom validé. nom = {0}, est blanc = {1}", new Object[] {name,bad});
		return bad;
	}
}
