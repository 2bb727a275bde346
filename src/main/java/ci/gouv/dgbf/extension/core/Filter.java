/*
 * Maps criterion names to values in insertion order, with a chainable add that overwrites a
 * repeated name.
 */
package ci.gouv.dgbf.extension.core;

import java.util.LinkedHashMap;

public class Filter extends LinkedHashMap<String,Object> {

	private static final long serialVersionUID = 1L;

	public Filter addCriteria(String name,Object value) {
		put(name, value);
		return this;
	}
}
