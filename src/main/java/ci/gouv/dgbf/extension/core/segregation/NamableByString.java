/*
 * Exposes a string name that can be read and replaced.
 */
package ci.gouv.dgbf.extension.core.segregation;

public interface NamableByString {

	String getName();
	
	void setName(String name);
}
