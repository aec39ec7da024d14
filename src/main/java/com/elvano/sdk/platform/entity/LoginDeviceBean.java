package com.elvano.sdk.platform.entity;

/**
 * One row of the login-device list (V4s/loginLog). The setters return the bean so a row is built
 * in one expression. The yz6 list shows device type, login time and city as title, interval and
 * roles lines.
 */
public class LoginDeviceBean {

	private String deviceType;

	private String city;

	private String loginTime;

	private String ip;

	private String fingerprint;

	private boolean currentDevice;

	public LoginDeviceBean setDeviceType(String deviceType) {
		this.deviceType = deviceType;
		return this;
	}

	public LoginDeviceBean setCity(String city) {
		this.city = city;
		return this;
	}

	public LoginDeviceBean setLoginTime(String loginTime) {
		this.loginTime = loginTime;
		return this;
	}

	public LoginDeviceBean setIp(String ip) {
		this.ip = ip;
		return this;
	}

	public LoginDeviceBean setFingerprint(String fingerprint) {
		this.fingerprint = fingerprint;
		return this;
	}

	public LoginDeviceBean setCurrentDevice(boolean currentDevice) {
		this.currentDevice = currentDevice;
		return this;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getCity() {
		return city;
	}

	public String getLoginTime() {
		return loginTime;
	}

	public String getTitle() {
		return deviceType;
	}

	public String getLoginInterval() {
		return loginTime;
	}

	public String getLoginRoles() {
		return city;
	}

	public boolean isCurrentPhone() {
		return currentDevice;
	}

	@Override
	public String toString() {
		return deviceType + " " + city + " " + ip + " " + loginTime;
	}
}
