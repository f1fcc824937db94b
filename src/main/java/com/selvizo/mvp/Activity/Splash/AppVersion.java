/*
 * Plain data holder for one app version record: number, name, description, phone system,
 * force-update flag and download path, all stored as strings with matching getters and setters.
 * SplashActivity hands an instance to UpdateDialog when it shows the update prompt.
 */
package com.selvizo.mvp.Activity.Splash;

public class AppVersion {

    private String versionNO;
    private String versionName;
    private String descr;
    private String phone_system;
    /**
     * Kept as a String, not a boolean; nothing here parses it, so reading it as yes or no is left
     * to whoever consumes it.
     */
    private String forceUpdate;
    private String path;

    public String getVersionNO() {
        return versionNO;
    }

    public void setVersionNO(String versionNO) {
        this.versionNO = versionNO;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getPhone_system() {
        return phone_system;
    }

    public void setPhone_system(String phone_system) {
        this.phone_system = phone_system;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
