/*
 * Response holding one page of transfer objects along with a separately computed total count of
 * matches.
 */
package ci.gouv.dgbf.extension.server.service.api.response;

import java.util.List;

public abstract class AbstractGetByPageResponseDto<D> {
	private List<D> dtos;
	private Long count;
	
	public List<D> getDtos() {
		return dtos;
	}
	public Long getCount() {
		return count;
	}
	
	public void setDtos(List<D> dtos) {
		this.dtos = dtos;
	}
	public void setCount(Long count) {
		this.count = count;
	}
}
