/*
 * Models one running session: its mode and goal, start date, total time, GPS fixes with a speed
 * per fix, and distance kept as a list of closed partial segments plus an open current segment.
 * addLocation drives the live state, adding each fix's distance to the current segment and, in
 * distance mode, capping the total at the goal; addPartialDistance closes the segment. Read-only
 * helpers derive total distance, average speed, calories, goal checks and per-kilometre split
 * times from that state. toMap and fromMap convert the session to and from a string-keyed map, and
 * parseJson fills it from JSON. addLocation and isGoalReached take the mode from
 * RunningSessionManager's current session, not from this object's own field.
 */
package com.torravio.m5k.dto;

import android.location.Location;
import android.util.Log;

import com.torravio.m5k.enums.RunningMode;
import com.torravio.m5k.utils.AppUtils;
import com.torravio.m5k.utils.Constants;
import com.torravio.m5k.utils.RunningSessionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RunningSessionDto extends RemoteDto implements Comparable<Object> {

    private String id;
    private String userId;
    
    private RunningMode runningMode;    
    private Date date;    
    private int totalTime;        
    /**
     * Distances of closed segments; getTotalDistance adds currentDistance to their sum.
     */
    private List<Double> partialDistances;
    private double currentDistance;    
    private boolean isPaused;        
    private List<RunningCheckpointDto> checkpoints;    
    private List<RunningLocationDto> locations;
    
    /**
     * Read as a distance in DISTANCE mode and as a time in TIME mode; other modes ignore it.
     */
    private int goal;
    /**
     * These three flags are not written by toMap and not read by fromMap or parseJson, so they
     * exist only on the in-memory object.
     */
    private boolean nightMode;
    private boolean isLocked;
    private boolean isArchived;
    
    /**
     * Starts in NORMAL mode, dated now, with empty lists, so a new session reports zero distance
     * and has no current location or checkpoint.
     */
    public RunningSessionDto() {
        runningMode = RunningMode.NORMAL;
        date = new Date();

        partialDistances = new ArrayList<Double>();
        checkpoints = new ArrayList<RunningCheckpointDto>();
        locations = new ArrayList<RunningLocationDto>();
    }

    @Override
    public void parseJson(JSONObject json) {
        // Keys absent from the JSON fall back to these defaults. Date defaults to null here,
        // unlike the constructor's current time, and id and userId keep whatever values they had.
        this.runningMode = (RunningMode) optEnum(json,"runningMode", RunningMode.NORMAL,RunningMode.NORMAL);
        this.date = optDate(json,"date", null);
        this.totalTime = optInt(json,"totalTime", 0);
        this.partialDistances = optDoubleArray(json,"partialDistances");
        this.currentDistance = optDouble(json,"currentDistance", 0);
        this.isPaused = optBoolean(json,"isPaused", false);
        this.checkpoints = optRemoteDtoArray(json,"checkpoints", RunningCheckpointDto.class);
        this.locations = optRemoteDtoArray(json,"locations", RunningLocationDto.class);
        this.goal = optInt(json,"goal", 0);
    }

    @Override
    public int compareTo(Object act){
        if (act instanceof RunningSessionDto) {
            return ((RunningSessionDto) act).getDate().compareTo(date);
        } else {
            return -1;
        }
    }

    /**
     * Example: partials of 1000 and 500 with a current segment of 200 give 1700.
     */
    public double getTotalDistance() {
        double totalDistance = 0;
        for (Double distance : partialDistances) {
            totalDistance += distance;
        }
        totalDistance += currentDistance;
        return totalDistance;
    }

    public String getCurrentPaceFormattedKmH() {
        return getPaceFormattedKmH(getCurrentPace());
    }

    public String getAverageSpeedFormattedKmH() {
        return AppUtils.getSpeedFormattedKmH(getAverageSpeed());
    }

    public RunningCheckpointDto getCurrentCheckpoint() {
        if (checkpoints.size() > 0) {
            return checkpoints.get(checkpoints.size() - 1);
        } else {
            return null;
        }
    }

    public RunningLocationDto getCurrentLocation() {
        if (locations.size() > 0) {
            return locations.get(locations.size() - 1);
        } else {
            return null;
        }
    }
    
    /**
     * Speed of the newest fix as computed by addLocation (distance over elapsed seconds), or 0
     * when there are no fixes.
     */
    public double getCurrentPace() {
        RunningLocationDto currentLocation = getCurrentLocation();
        if (currentLocation != null) {
        	return currentLocation.getSpeed();
        } else {
        	return 0;
        }        
    }
    
    public double getAverageSpeed() {
        // A zero totalTime is replaced by 1 to avoid dividing by zero, so a session with no
        // recorded time yields its distance times the constant.
        return getTotalDistance() / ((totalTime == 0) ? 1 : totalTime) * Constants.SEC_PER_METER_TO_KM_HOUR;
    }

    public String getDateFormatted() {
    	return AppUtils.getDateFormatter().format(date);
    }
    
    public String getGoalFormatted () {
    	String goalFormatted = "";
    	
    	// NORMAL, and any other mode, leaves the empty string.
    	switch (runningMode) {
			case DISTANCE:
				goalFormatted = AppUtils.getDistanceFormatted(goal, false, false);			
				break;
			case TIME:
				goalFormatted = AppUtils.getTimeFormatted(goal, false);			
				break;
		}
    	
    	return goalFormatted;
    }
    
    public int getCaloriesBurned() {
    	// Distance in kilometres times CALORIES_FACTOR, truncated toward zero by the int cast.
    	return (int) ((getTotalDistance() / Constants.KILOMETER) * Constants.CALORIES_FACTOR);
    }
    
    public boolean isGoalReached() {
    	// In TIME mode totalTime is compared with goal; in NORMAL mode the goal is never reached.
    	if (RunningSessionManager.getCurrentRunningSession().runningMode.equals(RunningMode.DISTANCE)) {
			return getTotalDistance() >= goal;
		} else if (RunningSessionManager.getCurrentRunningSession().runningMode.equals(RunningMode.TIME)) {
			return totalTime >= goal;
		} else {
			return false;
		}
    }
    
    public String getTotalDistanceFormatted(boolean showUnit, boolean shortString) {
        return AppUtils.getDistanceFormatted(getTotalDistance(), showUnit, shortString);
    }
    
    public void addLocation(Location location) {
    	RunningLocationDto locationDto = new RunningLocationDto();
    	locationDto.setLatitude(location.getLatitude());
    	locationDto.setLongitude(location.getLongitude());
    	// Location.getTime() is milliseconds since the epoch, which is what the Date constructor
    	// takes.
    	locationDto.setDate(new Date(location.getTime()));
    	
    	double speed = 0f;    	
    	RunningLocationDto previousLocation;
    	// The first fix has nothing to measure against, so it keeps speed 0 and adds no distance.
    	if (locations.size() > 0) {
    		
    		previousLocation = locations.get(locations.size() - 1);
    		
			double distance = AppUtils.calculateDistanceBetweenLocations(previousLocation, locationDto);
			long elapsedTime = AppUtils.elapsedSecondsBetweenDates(locationDto.getDate(), previousLocation.getDate());
			// Two fixes in the same second give elapsedTime 0; the fix keeps the previous speed.
			speed = elapsedTime > 0 ? distance / (float) elapsedTime : previousLocation.getSpeed();
    		
			currentDistance += distance;
			
			// In distance mode, cap the total distance at the goal
			if (RunningSessionManager.getCurrentRunningSession().getRunningMode().equals(RunningMode.DISTANCE)) {
				// Example: goal 5000, partials 4000, current 900 and a new leg of 200 make the
				// total 5100; the overflow of 100 is taken off currentDistance, leaving exactly
				// 5000. The speed above still uses the full 200.
				if (getTotalDistance() > goal) {
					double overflowDistance = getTotalDistance() - goal;
					currentDistance -= overflowDistance;					
				}
			}			
			
			Log.d(Constants.TAG_DEBUG, "Distancia: " + distance + " m, Tiempo: " + elapsedTime + " s, Velocidad: " + speed + " m/s");			
    	}

    	locationDto.setSpeed(speed);
    	
    	// The fix is stored even after the goal distance is reached, so the location list keeps
    	// growing.
    	locations.add(locationDto);
    }
    
    public void addPartialDistance() {
    	// Total distance is unchanged: a current 300 moves into the partial list and the current
    	// segment restarts at 0.
    	partialDistances.add(currentDistance);
    	currentDistance = 0;
    }
    
    public String getPaceFormattedKmH(double pace) {
        return AppUtils.getPaceFormattedKmH(pace);
    }
    
    public String getTotalTimeFormatted(boolean showUnit) {
    	return AppUtils.getTimeFormatted(totalTime, showUnit);
    }
    
	public List<Long> getPacesPerMilestone() {		
		List<Long> pacesPerMilestone = new ArrayList<Long>();
		
		// No fixes gives an empty list. A single fix gives one too, because the loop below never
		// runs and no distance accrues.
		if (locations.size() == 0) {
			return pacesPerMilestone;
		}
		
		// Last milestone date
		Date milestoneDate = locations.get(0).getDate();
		double totalDistance = 0;
		RunningLocationDto location1, location2;
		for (int x = 0; x < locations.size() - 1; x++) {
			location1 = locations.get(x);
			location2 = locations.get(x + 1);
						
			// Distance is summed leg by leg between consecutive fixes rather than taken from the
			// segment fields, so the goal cap in addLocation does not apply here.
			totalDistance += AppUtils.calculateDistanceBetweenLocations(location1, location2);			

			// If there's been 1 km making calculations between locations			
			if (totalDistance >= Constants.KILOMETER) {
				// Calculate elapsed time for current milestone
				Date checkpointDate = locations.get(x + 1).getDate();				
				long timeForMilestone = AppUtils.elapsedSecondsBetweenDates(checkpointDate, milestoneDate);
				pacesPerMilestone.add(timeForMilestone);
				
				milestoneDate = checkpointDate;
				// Resetting to 0 drops any distance past the kilometre mark, so that excess is not
				// counted toward the next split.
				totalDistance = 0;
			}
		}
		
		// If there's some distance left but 1 km, calculate aprox. time for that
		if (totalDistance > 0) {
			// Get last elapsed time
			Long lastElapsedTime = AppUtils.elapsedSecondsBetweenDates(milestoneDate, locations.get(locations.size() - 1).getDate());
			// Make a ratio
			float ratio = (float) (Constants.KILOMETER / totalDistance);
			// Add the estimated time for a full kilometer
			pacesPerMilestone.add((long) (lastElapsedTime * ratio));
		}
		
		// Each entry is the seconds taken for one kilometre. The last entry can be an estimate
		// scaled up from a partial kilometre: a leftover of a quarter of KILOMETER covered in 90 s
		// gives a ratio of 4 and 360 s.
		return pacesPerMilestone;
	}
	
    //=========================================================================
    // Serialization
    //=========================================================================
	
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("userId", userId);
		// Stored as the enum ordinal and read back by index in fromMap, so reordering the
		// RunningMode constants changes the mode of saved sessions.
		map.put("runningMode", runningMode.ordinal());
		map.put("date", AppUtils.getServerDateTimeFormatter().format(date));
		map.put("totalTime", totalTime);
		map.put("partialDistances", partialDistances);
		map.put("currentDistance", currentDistance);
		map.put("isPaused", isPaused);		
		
		// Checkpoints are stored as an empty list
		List<Map<String, Object>> checkpointMaps = new ArrayList<Map<String, Object>>();
		map.put("checkpoints", checkpointMaps);
		
		// Add locations
		List<Map<String, Object>> locationMaps = new ArrayList<Map<String, Object>>();		
		// Each location serialises itself through its own toMap; fromMap rebuilds them with
		// RunningLocationDto.fromMap.
		for (RunningLocationDto location : locations) {
			locationMaps.add(location.toMap());
		}		
		map.put("locations", locationMaps);
		
		map.put("goal", goal);
		
		return map;
	}		
	
	@SuppressWarnings("unchecked")
	public static RunningSessionDto fromMap(Map<String, Object> map) {
		RunningSessionDto session = new RunningSessionDto();
		// String.valueOf turns a missing id or userId into the text "null" rather than a null
		// reference.
		session.setId(String.valueOf(map.get("id")));
		session.setUserId(String.valueOf(map.get("userId")));
		// A missing key throws NullPointerException, and an index outside RunningMode.values()
		// throws ArrayIndexOutOfBoundsException.
		session.setRunningMode(RunningMode.values()[Integer.parseInt(map.get("runningMode").toString())]);
		String date = String.valueOf(map.get("date"));
        try {
			session.setDate(AppUtils.getServerDateTimeFormatter().parse(date));
		} catch (Exception e) {
			// An unparsable or missing date falls back to the current time instead of failing.
			session.setDate(new Date());
		}
        // totalTime, currentDistance and goal have no fallback: a missing key throws
        // NullPointerException and unparsable text throws NumberFormatException.
        session.setTotalTime(Integer.parseInt(map.get("totalTime").toString()));

        List<Double> partialDistances = new ArrayList<Double>();
        List<Object> rawPartialDistances = (List<Object>) map.get("partialDistances");
        if (rawPartialDistances != null) {
	        for (Object objDist : rawPartialDistances) {
	        	// Parsing through toString accepts numbers stored as any numeric type or as text.
	        	partialDistances.add(Double.parseDouble(objDist.toString()));
	        }
        }
        session.setPartialDistances(partialDistances);        
        session.setCurrentDistance(Double.parseDouble(map.get("currentDistance").toString()));
        // The cast and unboxing throw if isPaused is missing or is not a Boolean.
        session.setPaused((Boolean) map.get("isPaused"));
        
        List<RunningCheckpointDto> checkpoints = new ArrayList<RunningCheckpointDto>();
        List<Map<String, Object>> rawCheckpoints = (List<Map<String, Object>>) map.get("checkpoints");
        // A missing list yields an empty one instead of failing; locations below are handled the
        // same way.
        if (rawCheckpoints != null) {
        	for (Map<String, Object> checkpointMap : rawCheckpoints) {
            	checkpoints.add(RunningCheckpointDto.fromMap(checkpointMap));
            }
        }
        session.setCheckpoints(checkpoints);
        
        List<RunningLocationDto> locations = new ArrayList<RunningLocationDto>();
        List<Map<String, Object>> rawLocations = (List<Map<String, Object>>) map.get("locations");
        if (rawLocations != null) {
        	for (Map<String, Object> locationMap : rawLocations) {
        		locations.add(RunningLocationDto.fromMap(locationMap));
	        }
        }
        session.setLocations(locations);
        
        session.setGoal(Integer.parseInt(map.get("goal").toString()));
                
        return session;
	}	
    
    // Getters & Setters    
    
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public RunningMode getRunningMode() {
		return runningMode;
	}

	public void setRunningMode(RunningMode runningMode) {
		this.runningMode = runningMode;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	/**
	 * Returns the live list, so adding to it changes getTotalDistance.
	 */
	public List<Double> getPartialDistances() {
		return partialDistances;
	}

	public void setPartialDistances(List<Double> partialDistances) {
		this.partialDistances = partialDistances;
	}

	public double getCurrentDistance() {
		return currentDistance;
	}

	public void setCurrentDistance(double currentDistance) {
		this.currentDistance = currentDistance;
	}
	
	public boolean isPaused() {
		return isPaused;
	}
	
	public void setPaused(boolean isPaused) {
		this.isPaused = isPaused;
	}

	public List<RunningCheckpointDto> getCheckpoints() {
		return checkpoints;
	}

	/**
	 * getCurrentCheckpoint returns the last element of this list, or null when it is empty.
	 */
	public void setCheckpoints(List<RunningCheckpointDto> checkpoints) {
		this.checkpoints = checkpoints;
	}

	public List<RunningLocationDto> getLocations() {
		return locations;
	}

	/**
	 * getCurrentPace and addLocation read the last element of this list, so replacing the list
	 * changes the reported speed and the point the next fix is measured from.
	 */
	public void setLocations(List<RunningLocationDto> locations) {
		this.locations = locations;
	}

	public int getGoal() {
		return goal;
	}

	public void setGoal(int goal) {
		this.goal = goal;
	}

	public boolean isNightMode() {
		return nightMode;
	}

	public void setNightMode(boolean nightMode) {
		this.nightMode = nightMode;
	}
	
	public boolean isLocked() {
		return isLocked;
	}
	
	public void setLocked(boolean isLocked) {
		this.isLocked = isLocked;
	}
	
	public boolean isArchived() {
		return isArchived;
	}

	public void setArchived(boolean isArchived) {
		this.isArchived = isArchived;
	}    
}
