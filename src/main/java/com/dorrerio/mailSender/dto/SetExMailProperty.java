/*
 * Holds one process-wide set of mail settings in static fields, plus a JavaMail Session, behind
 * static getters and setters.
 */
package com.dorrerio.mailSender.dto;

import javax.mail.Session;

/**
 * Every field is static, so a setter call changes the value every caller in the JVM sees; there is
 * no per-send copy as with ExMailSenderProp.
 */
public class SetExMailProperty {
	
	/**
	 * Null until setSession is called; the class never creates a session itself.
	 */
	private static Session session = null;
	
	private static String productName = null; 
	private static String sender = null;
	
	private static String idcName = "";
	private static boolean isAuthenticate; 
	private static String hostName = "";
	private static String password= "";
	/**
	 * Defaults to 0; unlike ExMailSenderProp, this holder keeps no receiver or secure-connection
	 * settings.
	 */
	private static int smtpPort;
	
	public static Session getSession() {
		return session;
	}
	public static void setSession(Session session) {
		SetExMailProperty.session = session;
	}
	public static String getProductName() {
		return productName;
	}
	public static void setProductName(String productName) {
		SetExMailProperty.productName = productName;
	}
	public static String getSender() {
		return sender;
	}
	public static void setSender(String sender) {
		SetExMailProperty.sender = sender;
	}
	
	public static String getIdcName() {
		return idcName;
	}
	public static void setIdcName(String idcName) {
		SetExMailProperty.idcName = idcName;
	}
	public static boolean isAuthenticate() {
		return isAuthenticate;
	}
	public static void setAuthenticate(boolean isAuthenticate) {
		SetExMailProperty.isAuthenticate = isAuthenticate;
	}
	public static String getHostName() {
		return hostName;
	}
	public static void setHostName(String hostName) {
		SetExMailProperty.hostName = hostName;
	}
	public static String getPassword() {
		return password;
	}
	public static void setPassword(String password) {
		SetExMailProperty.password = password;
	}
	public static int getSmtpPort() {
		return smtpPort;
	}
	public static void setSmtpPort(int smtpPort) {
		SetExMailProperty.smtpPort = smtpPort;
	}
	
}
