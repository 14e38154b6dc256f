/*
 * Holds one location fix and moves it between three forms: it is parsed from backend JSON, and
 * written to or read back from a plain map whose date is text in the server date-time format.
 */
package com.torravio.m5k.dto;

import com.torravio.m5k.utils.AppUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One location fix of a run: position, time and speed in meters per second.
 */
public class RunningLocationDto extends RemoteDto {

	private double latitude;

	private double longitude;

	private Date date;

	private double speed;

	@Override
	public void parseJson(JSONObject json) {
		// Missing JSON fields become 0, and a missing date stays null.
		this.latitude = optDouble(json,"latitude", 0);
		this.longitude = optDouble(json,"longitude", 0);
		this.date = optDate(json,"date", null);
		this.speed = optDouble(json,"speed", 0);
	}

	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("latitude", latitude);
		map.put("longitude", longitude);
		map.put("date", AppUtils.getServerDateTimeFormatter().format(date));
		map.put("speed", speed);
		return map;
	}

	public static RunningLocationDto fromMap(Map<String, Object> map) {
		RunningLocationDto location = new RunningLocationDto();
		// Values are read through toString, so numbers and numeric strings both work; a missing
		// latitude, longitude or speed key throws NullPointerException.
		location.setLatitude(Double.parseDouble(map.get("latitude").toString()));
		location.setLongitude(Double.parseDouble(map.get("longitude").toString()));
		// A missing date becomes the text "null", which fails to parse, so like any unparseable
		// date it falls back to the current time.
		String date = String.valueOf(map.get("date"));
		try {
			location.setDate(AppUtils.getServerDateTimeFormatter().parse(date));
		} catch (Exception ex) {
			location.setDate(new Date());
		}
		location.setSpeed(Double.parseDouble(map.get("speed").toString()));
		return location;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}
}
