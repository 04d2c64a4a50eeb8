/*
 * Carries the per-send SMTP settings that MailSender reads: sender, receivers, host, port,
 * credentials, whether to authenticate and which secure-connection mode to use. It is a plain
 * mutable bean with no validation.
 */
package com.dorrerio.mailSender.dto;

public class ExMailSenderProp {
	
	private String productName = null;
	/**
	 * Null until set; MailSender uses it both as the From address and as the SMTP login user.
	 */
	private String sender = null;
	private String emailReceiver = "";
	
	private String idcName = "";
	/**
	 * When true, MailSender connects its own transport with these credentials; when false it calls
	 * Transport.send.
	 */
	private boolean isAuthenticate; 
	private String hostName = "";
	private String password= "";
	private int smtpPort;
	private boolean isUseSecureCon = false;
	/**
	 * Read only when isUseSecureCon is true: 2 enables SSL, 0 enables STARTTLS, 1 marks STARTTLS
	 * required; it defaults to 0.
	 */
	private byte useSecureConType;
	
	
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	
	public String getEmailReceiver() {
		return emailReceiver;
	}
	public void setEmailReceiver(String emailReceiver) {
		this.emailReceiver = emailReceiver;
	}
	
	public String getIdcName() {
		return idcName;
	}
	public void setIdcName(String idcName) {
		this.idcName = idcName;
	}
	
	public boolean isAuthenticate() {
		return isAuthenticate;
	}
	public void setAuthenticate(boolean isAuthenticate) {
		this.isAuthenticate = isAuthenticate;
	}
	
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
	public int getSmtpPort() {
		return smtpPort;
	}
	public void setSmtpPort(int smtpPort) {
		this.smtpPort = smtpPort;
	}
	
	public boolean isUseSecureCon() {
		return isUseSecureCon;
	}
	public void setUseSecureCon(boolean isUseSecureCon) {
		this.isUseSecureCon = isUseSecureCon;
	}
	
	public byte getUseSecureConType() {
		return useSecureConType;
	}
	public void setUseSecureConType(byte useSecureConType) {
		this.useSecureConType = useSecureConType;
	}
	/**
	 * Masks the password, so the trace logging in CavAlertMail does not print it.
	 */
	@Override
	public String toString() {
		return "ExMailSenderProp [productName=" + productName + ", sender=" + sender + ", emailReceiver="
				+ emailReceiver + ", idcName=" + idcName + ", isAuthenticate=" + isAuthenticate + ", hostName="
				+ hostName + ", password=****" + ", smtpPort=" + smtpPort + ", isUseSecureCon="
				+ isUseSecureCon + ", useSecureConType=" + useSecureConType + "]";
	}
	
}
