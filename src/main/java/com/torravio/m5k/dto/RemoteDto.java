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
		// ZSRemoteDto accepts 200 before asking; 201 and 204 are the other codes that count as
		// success.
		return responseCode == 201 || responseCode == 204;
	}
}
