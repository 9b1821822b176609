// Stand-in for the maker's payment interface: a web page to open.
package com.jh.paymentcomponentinterface.model;

import java.io.Serializable;

public class CusTomTable implements Serializable {

	private String hrefUrl;
	private String name;
	private String relationId;

	public String getHrefUrl() {
		return hrefUrl;
	}

	public void setHrefUrl(String hrefUrl) {
		this.hrefUrl = hrefUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}
}
