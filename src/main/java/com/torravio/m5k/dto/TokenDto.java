/*
 * Parses a backend token from JSON and builds the one-entry header map that carries it.
 */
package com.torravio.m5k.dto;

import com.torravio.m5k.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A token issued by the backend, sent back in the Authorization header.
 */
public class TokenDto extends RemoteDto {

	private String token;

	@Override
	protected void parseJson(JSONObject json) {
		this.token = optString(json, "token", null);
	}

	public String getToken() {
		return token;
	}

	public Map<String, String> getAuthorizationHeader() {
		return getAuthorizationHeader(token);
	}

	/**
	 * Static so that a caller holding only the raw token string builds the same header, with the
	 * token prefixed by "Bearer ".
	 */
	public static Map<String, String> getAuthorizationHeader(String token) {
		Map<String, String> header = new HashMap<String, String>();
		header.put(Constants.AUTHORIZATION, "Bearer " + token);
		return header;
	}
}
