/*
 * Holds the logged-in user in two ways: parseJson fills the identity and contact fields from the
 * backend answer, while toMap and fromMap move the profile and running totals to and from a plain
 * map. Identity rests on identificador alone.
 */
package com.torravio.m5k.dto;

import com.torravio.zs.dto.ZSUsuarioDto;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The customer, as the backend answers it, with the running totals kept in Firebase.
 */
public class UsuarioDto extends RemoteDto implements ZSUsuarioDto {

	private String identificador;
	private String loginToken;
	private String notificationToken;
	private String name;
	private String surname;
	private String email;
	private String city;
	private String country;
	private double totalDistance;
	private int totalTime;
	private int totalRunningSessions;

	@Override
	protected void parseJson(JSONObject json) {
		// Only these six fields come from JSON. name and surname default to empty text and the
		// rest to null, while city and the totals stay unset.
		this.identificador = optString(json, "id", null);
		this.loginToken = optString(json, "token", null);
		this.name = optString(json, "name", "");
		this.surname = optString(json, "surname", "");
		this.email = optString(json, "email", null);
		this.country = optString(json, "country", null);
	}

	/**
	 * Tokens and email are left out, so a user rebuilt with fromMap has them null.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", identificador);
		map.put("name", name);
		map.put("surname", surname);
		map.put("city", city);
		map.put("country", country);
		map.put("totalDistance", totalDistance);
		map.put("totalTime", totalTime);
		map.put("totalRunningSessions", totalRunningSessions);
		return map;
	}

	public static UsuarioDto fromMap(Map<String, Object> map) {
		UsuarioDto user = new UsuarioDto();
		// Text fields are cast directly, so a non-String value throws ClassCastException; a
		// missing key gives null.
		user.identificador = (String) map.get("id");
		user.name = (String) map.get("name");
		user.surname = (String) map.get("surname");
		user.city = (String) map.get("city");
		user.country = (String) map.get("country");
		// Totals are read as any Number, so integer and floating values both work; a missing key
		// gives 0.
		user.totalDistance = map.containsKey("totalDistance") ? ((Number) map.get("totalDistance")).doubleValue() : 0;
		user.totalTime = map.containsKey("totalTime") ? ((Number) map.get("totalTime")).intValue() : 0;
		user.totalRunningSessions = map.containsKey("totalRunningSessions") ? ((Number) map.get("totalRunningSessions")).intValue() : 0;
		return user;
	}

	@Override
	public boolean equals(Object o) {
		// Equal only when both identificadores are set and match; a user without one equals no
		// object.
		return o instanceof UsuarioDto && identificador != null && identificador.equals(((UsuarioDto) o).identificador);
	}

	@Override
	public int hashCode() {
		return identificador != null ? identificador.hashCode() : 0;
	}

	@Override
	public String getIdentificador() {
		return identificador;
	}

	@Override
	public String getLoginToken() {
		return loginToken;
	}

	@Override
	public String getNotificationToken() {
		return notificationToken;
	}

	public String getFullName() {
		// Missing parts count as empty and trim drops the spare space, so a name alone gives just
		// that name and neither part gives empty text.
		return ((name != null ? name : "") + " " + (surname != null ? surname : "")).trim();
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public double getTotalDistance() {
		return totalDistance;
	}

	public void setTotalDistance(double totalDistance) {
		this.totalDistance = totalDistance;
	}

	public int getTotalRunningSessions() {
		return totalRunningSessions;
	}

	public void setTotalRunningSessions(int totalRunningSessions) {
		this.totalRunningSessions = totalRunningSessions;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}
}
