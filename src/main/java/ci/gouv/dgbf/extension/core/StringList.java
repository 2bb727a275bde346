/*
 * Collects validation messages: each add helper appends its message only when its check fails and
 * returns whether it did, so callers can branch on the result.
 */
package ci.gouv.dgbf.extension.core;

import java.util.ArrayList;

public class StringList extends ArrayList<String> {

	private static final long serialVersionUID = 1L;

	public boolean addIfTrue(boolean condition,String message) {
		if(condition)
			add(message);
		return condition;
	}
	
	public boolean addIfNull(Object object,String message) {
		return addIfTrue(object == null, message);
	}
	
	public boolean addIfBlank(String string,String message) {
		return addIfTrue(string == null || string.isBlank(), message);
	}
}
