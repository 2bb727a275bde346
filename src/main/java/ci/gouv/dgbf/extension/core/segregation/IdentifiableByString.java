/*
 * Declares read and write access to a string identifier property.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface IdentifiableByString {

	String getIdentifier();
	
	void setIdentifier(String identifier);
}
