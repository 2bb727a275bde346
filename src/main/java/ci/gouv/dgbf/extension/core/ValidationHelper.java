/*
 * Checks that a named value is not blank, records a required-field message in the shared list when
 * it is, and logs the outcome at FINER under the caller's class; returns true when blank.
 */
package ci.gouv.dgbf.extension.core;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.logging.Level;
import java.util.logging.Logger;

@ApplicationScoped
public class ValidationHelper {

	public boolean validateBlankByName(Object owner,String value,String name,StringList messages) {
		boolean bad = messages.addIfBlank(value, String.format("%s est obligatoire",name));
		Logger.getLogger(owner.getClass().getName()).log(Level.FINER, "Blanc validé. nom = {0}, valeur = {1}, est blanc = {2}"
				, new Object[] {name,value,bad});
		return bad;
	}
}
