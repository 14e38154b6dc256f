/*
 * Holds one checkpoint of a run (a start date, an end date and a pace) and converts it between
 * JSON, a string-keyed map and back. parseJson fills the fields from JSON. toMap writes the dates
 * as text through the server date-time formatter, and fromMap parses them back with the same
 * formatter.
 */
package com.torravio.m5k.dto;

import com.torravio.m5k.utils.AppUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RunningCheckpointDto extends RemoteDto {
	
	private Date startDate;

	private Date endDate;

	private double pace;

	@Override
	public void parseJson(JSONObject json) {		
		this.startDate = optDate(json,"startDate", null);
		this.endDate = optDate(json,"endDate", null);
		this.pace = optDouble(json,"pace", 0);
	}

	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();		
		// parseJson leaves both dates null when their keys are absent; a null date is written as
		// null, which fromMap reads back as the current time.
		map.put("startDate", startDate == null ? null : AppUtils.getServerDateTimeFormatter().format(startDate));
		map.put("endDate", endDate == null ? null : AppUtils.getServerDateTimeFormatter().format(endDate));
		map.put("pace", pace);		
		return map;
	}
	
	public static RunningCheckpointDto fromMap(Map<String, Object> map) {
		RunningCheckpointDto checkpoint = new RunningCheckpointDto();

		// String.valueOf turns a missing key into the text "null", which the formatter cannot
		// parse, so the catch below uses the current time; any other unparsable text gets the same
		// fallback.
		String startDate = String.valueOf(map.get("startDate"));
        try {
        	checkpoint.setStartDate(AppUtils.getServerDateTimeFormatter().parse(startDate));
        } catch (Exception ex) {
        	checkpoint.setStartDate(new Date());
        }
        
        String endDate = String.valueOf(map.get("endDate"));
        try {
        	checkpoint.setEndDate(AppUtils.getServerDateTimeFormatter().parse(endDate));
        } catch (Exception ex) {
        	checkpoint.setEndDate(new Date());
        }
        
        // Unlike the dates, pace has no fallback: a missing key throws NullPointerException and
        // non-numeric text throws NumberFormatException; a stored 5.5 reads back as 5.5.
        checkpoint.setPace(Double.parseDouble(map.get("pace").toString()));
        
		return checkpoint;
	}
	
	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public double getPace() {
		return pace;
	}

	public void setPace(double pace) {
		this.pace = pace;
	}
}
