/*
 * Holds a backend host's name and a changeable URL. Equality and hashing use only the name, so
 * isCurrentHost is true whenever the manager's current host has the same name, even with a
 * different URL.
 */
package com.torravio.zs.dto;

import com.torravio.zs.utils.ZSHostsManager;

/**
 * A named backend host; hosts are told apart by name.
 */
public class ZSHostDto {

    private String hostName;
    private String hostUrl;

    public ZSHostDto(String hostName, String hostUrl) {
        this.hostName = hostName;
        this.hostUrl = hostUrl;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public boolean isCurrentHost() {
        return equals(ZSHostsManager.getInstance().getCurrentHost());
    }

    @Override
    public boolean equals(Object o) {
        // A null name equals nothing, not even itself.
        return o instanceof ZSHostDto && hostName != null && hostName.equals(((ZSHostDto) o).hostName);
    }

    @Override
    public int hashCode() {
        return hostName != null ? hostName.hashCode() : 0;
    }
}
