package com.telberen.client;

/**
 * A request to the platform: method, URI (relative to the client's host), body and content type,
 * filled in by {@link #build()}; {@link #createResponse()} gives the response object to parse into.
 */
public abstract class TelberenRequest {

	public enum Method {
		GET, POST
	}

	private Method method = Method.GET;
	private String uri = "";
	private String body = "";
	private String contentType = "";

	/** Fills in method, URI, body and content type; false when the request cannot be built. */
	public abstract boolean build();

	public abstract TelberenResponse createResponse();

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
