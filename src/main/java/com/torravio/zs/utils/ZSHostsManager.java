/*
 * Keeps a list of named server hosts as JSON in shared preferences, plus the current host's name
 * under a second key. The single instance is created on the first getInstance call, and its
 * constructor seeds three default hosts when nothing is stored. Every read deserializes a fresh
 * list, and every change is written back whole through saveHosts.
 */
package com.torravio.zs.utils;

import com.torravio.zs.dto.ZSHostDto;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ZSHostsManager {

    private static ZSHostsManager singleton;

    public static ZSHostsManager getInstance(){
        if (singleton == null) singleton = new ZSHostsManager();
        return singleton;
    }

    private ZSHostsManager(){
        init();
    }

    /**
     * Relies on getString returning a non-null string for a missing key. Only an empty stored
     * value triggers seeding, so any stored list, even "[]", is kept.
     */
    public void init(){
        String jsonHosts = ZSPreferencesUtils.getString(ZSConstants.SHARED_PREF_HOSTS);

        if (jsonHosts.length() == 0) {
            ZSHostDto debugHost   = new ZSHostDto("debug", "http://debug.app.example");
            ZSHostDto stagingHost = new ZSHostDto("staging", "http://staging.app.example");
            ZSHostDto releaseHost = new ZSHostDto("release", "http://www.app.example");

            List<ZSHostDto> hosts = new ArrayList<>();
            hosts.add(debugHost);
            hosts.add(stagingHost);
            hosts.add(releaseHost);

            saveHosts(hosts);
        }
    }

    public List<ZSHostDto> getHosts(){
        // The TypeToken gives Gson the generic element type so that it builds ZSHostDto items.
        Type       listType = new TypeToken< ArrayList<ZSHostDto> >(){}.getType();
        String     json     = ZSPreferencesUtils.getString(ZSConstants.SHARED_PREF_HOSTS);
        Gson       gson     = new Gson();
        return gson.fromJson(json, listType);
    }

    /**
     * With no stored name, "release" is stored and used. Returns null when no host has that name,
     * for example after removeHost.
     */
    public ZSHostDto getCurrentHost(){
        String hostName = ZSPreferencesUtils.getString(ZSConstants.SHARED_PREF_CURRENT_HOST);

        if (hostName.length() == 0){
            hostName = "release";
            ZSPreferencesUtils.putString(ZSConstants.SHARED_PREF_CURRENT_HOST, "release");
        }

        for (ZSHostDto hostDto : getHosts()){
            if (hostDto.getHostName().equals(hostName)) return hostDto;
        }

        return null;
    }

    public void setCurrentHost(ZSHostDto hostDto){
        ZSPreferencesUtils.putString(ZSConstants.SHARED_PREF_CURRENT_HOST, hostDto.getHostName());
    }

    public void saveHosts(List<ZSHostDto> hosts){
        Type   listType = new TypeToken< ArrayList<ZSHostDto> >() {}.getType();
        Gson   gson     = new Gson();
        String json     = gson.toJson(hosts, listType);
        ZSPreferencesUtils.putString(ZSConstants.SHARED_PREF_HOSTS, json);
    }

    /**
     * An element equal to host under ZSHostDto.equals takes host's URL; with no such element, host
     * is appended.
     */
    public void saveHost(ZSHostDto host){
        List<ZSHostDto> hosts = getHosts();
        Boolean add = false;

        for (ZSHostDto hostDto : hosts){
            if (hostDto.equals(host)) {
                hostDto.setHostUrl(host.getHostUrl());
                add = true;
                break;
            }
        }

        if (!add) hosts.add(host);

        saveHosts(hosts);
    }

    public void removeHost(ZSHostDto host){
        List<ZSHostDto> hosts = getHosts();
        hosts.remove(host);
        saveHosts(hosts);
    }
}
