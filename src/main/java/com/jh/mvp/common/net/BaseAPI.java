package com.jh.mvp.common.net;

/**
 * A request to the app's server: its path under BBStoryAddress, its body and the class of its reply.
 */
public class BaseAPI {

	private final String path;
	private final Object request;
	private final Class<? extends BasicResponse> responseClass;
	/**
	 * Null until a BBStoryHttpResponseHandler is built for this api. Building a second handler
	 * replaces the first.
	 */
	private BBStoryHttpResponseHandler handler;

	public BaseAPI(String path, Object request, Class<? extends BasicResponse> responseClass) {
		this.path = path;
		this.request = request;
		this.responseClass = responseClass;
	}

	public String getPath() {
		return path;
	}

	public Object getRequest() {
		return request;
	}

	public Class<? extends BasicResponse> getResponseClass() {
		return responseClass;
	}

	public BBStoryHttpResponseHandler getHandler() {
		return handler;
	}

	/**
	 * Package-private, so only the net package's response handler registers itself.
	 */
	void setHandler(BBStoryHttpResponseHandler handler) {
		this.handler = handler;
	}
}
