/*
 * Describes a window of rows as a first-row offset and a row count, with setters that return the
 * page for chaining.
 */
package ci.gouv.dgbf.extension.core;

public class Page {
	private int first;
	private int size;
	
	public int getFirst() {
		return first;
	}
	public int getSize() {
		return size;
	}
	
	public Page setFirst(int first) {
		this.first = first;
		return this;
	}
	public Page setSize(int size) {
		this.size = size;
		return this;
	}
}
