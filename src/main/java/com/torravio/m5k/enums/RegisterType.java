/*
 * Names the sign-up source; each constant carries a lowercase string returned by getType.
 */
package com.torravio.m5k.enums;

public enum RegisterType {
    DATABASE("database"),
    FACEBOOK("facebook");

    private String type;

    private RegisterType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }
}
