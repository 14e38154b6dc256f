package com.torravio.m5k.dto;

import com.torravio.zs.dto.ZSRemoteDto;

import java.util.Map;

public abstract class RemoteDto extends ZSRemoteDto {

	@Override
	protected Map<String, String> getBasicRequestHeaders(String url) {
		return super.getBasicRequestHeaders(url);
	}
	
	@Override
	protected Boolean processRequestResponseCodeAsResponseOk(int responseCode) {
		// Only 201 and 204 count as success here; any other code, 200 included, is not accepted.
		return responseCode == 201 || responseCode == 204;
	}
}
