/*
 * Immutable holder of one router's default login details. The constructor sets every field once,
 * and afterwards they are only read: by the router list's rows and by its name filter.
 */
package com.lanrotec.wifiroutersettings;

/**
 * One router's default login: name, IP address, user name and password.
 */
public class RouterItem {

    private final String name, ipAddress, userName, password;

    public RouterItem(String name, String ipAddress, String userName, String password) {
        this.name = name;
        this.ipAddress = ipAddress;
        this.userName = userName;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
