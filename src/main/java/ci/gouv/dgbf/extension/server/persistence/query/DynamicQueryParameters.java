/*
 * Bundles a filter, a projection, a page and a result mode for dynamic queries. filter() creates
 * an empty filter on first use so criteria can be added without a null check, whereas getFilter
 * may return null.
 */
package ci.gouv.dgbf.extension.server.persistence.query;

import ci.gouv.dgbf.extension.core.Filter;
import ci.gouv.dgbf.extension.core.Page;

import java.util.List;

public class DynamicQueryParameters<I> {
	private ResultMode resultMode;
	private Filter filter;
	private List<String> projection;
	private Page page;
	
	public Filter getFilter() {
		return filter;
	}
	public List<String> getProjection() {
		return projection;
	}
	public Page getPage() {
		return page;
	}
	
	public void setResultMode(ResultMode resultMode) {
		this.resultMode = resultMode;
	}
	public void setFilter(Filter filter) {
		this.filter = filter;
	}
	public void setProjection(List<String> projection) {
		this.projection = projection;
	}
	public void setPage(Page page) {
		this.page = page;
	}
	
	public Filter filter() {
		if(filter == null)
			filter = new Filter();
		return filter;
	}
	
	public enum ResultMode {
		ONE,COLLECTION,COUNT
	}
}
