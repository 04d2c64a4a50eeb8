/*
 * Renders a Thymeleaf HTML template into an email and sends it over SMTP. send builds a fresh
 * template engine that reads files under the directory chosen by getWorkPath, and gets a JavaMail
 * session from getSession. It then assembles a multipart/related message: the rendered HTML, then
 * inline chart images and an optional report attachment, each switched on by a variable in the
 * Thymeleaf Context. With authentication on, delivery uses an explicitly connected transport;
 * otherwise it uses the static Transport.send.
 */
package com.dorrerio.mailSender;

import com.dorrerio.mailSender.dto.ExMailSenderProp;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.thymeleaf.TemplateEngine;
import org.thymeleaf.context.Context;
import org.thymeleaf.messageresolver.StandardMessageResolver;
import org.thymeleaf.templatemode.TemplateMode;
import org.thymeleaf.templateresolver.FileTemplateResolver;
import org.thymeleaf.templateresolver.ITemplateResolver;

public class MailSender {
	private static final Logger logger = LogManager.getLogger(MailSender.class);

	/**
	 * Computed once when the class loads, so NS_WDIR set after that does not move the template
	 * root.
	 */
	private static final String EMAIL_TEMPLATE_PATH = getWorkPath() + "/webapps/sys/CavMailTemplate/";

	/**
	 * Prefix and suffix wrap the template name, so module "alert" with template
	 * "alert-mail-template" reads
	 * <workPath>/webapps/sys/CavMailTemplate/alert/alert-mail-template.html, and caching is off so
	 * edits apply to the next mail.
	 */
	private static ITemplateResolver htmlTemplateResolver(String moduleName) {
		FileTemplateResolver templateResolver = new FileTemplateResolver();
		templateResolver.setOrder(2);
		templateResolver.setPrefix(EMAIL_TEMPLATE_PATH + moduleName + "/");
		templateResolver.setSuffix(".html");
		templateResolver.setTemplateMode(TemplateMode.HTML);
		templateResolver.setCharacterEncoding("UTF-8");
		templateResolver.setCacheable(false);
		return templateResolver;
	}

	/**
	 * Resolves the working directory in priority order: the NS_WDIR system property, then the
	 * NS_WDIR environment variable, then a fixed default chosen by operating system, where an
	 * os.name such as "Windows 10" lowercases to the "win" prefix. Any exception during lookup is
	 * swallowed and whatever value was reached is returned.
	 */
	public static String getWorkPath() {
	    String workPath = null;
	    try {
	      if (workPath != null) {
	        return workPath;
	      }
	      // unix or windows:
	      String osname = System.getProperty("os.name").trim().toLowerCase();
	      // If NS_WDIR is set as a system property it is picked up first
	      workPath = System.getProperty("NS_WDIR");
	      if (workPath != null) {
	          return workPath;
	      }
	      // env variable
	      workPath = System.getenv("NS_WDIR");
	      if (workPath != null) {
	        return workPath;
	      }
	      if (osname.startsWith("win")) { // windows default
	        workPath = "C:/home/dorrerio/work";
	        return workPath;
	      }
	      workPath = "/home/dorrerio/work"; // unix default
	    } catch (Exception e) {
	    }

	    return workPath;
	  }
	
	/**
	 * Expects a non-null ctx; the variables subject, chartMap and reportPathAndName each turn on
	 * their part of the message only when present. A MessagingException is logged and rethrown as
	 * RuntimeException.
	 */
	public static void send(ExMailSenderProp exmailSenderProp, Context ctx, String moduleName, String emailTemplateName) {
		
		try {
			 final TemplateEngine htmlTemplateEngine = new TemplateEngine();
			 htmlTemplateEngine.addTemplateResolver(htmlTemplateResolver(moduleName));
			 
			 htmlTemplateEngine.setMessageResolver(new StandardMessageResolver());
			 
			Session session = getSession(exmailSenderProp);

			MimeMessage message = new MimeMessage(session);
			message.setFrom(new InternetAddress(exmailSenderProp.getSender()));
			message.addRecipients(Message.RecipientType.TO, InternetAddress.parse(exmailSenderProp.getEmailReceiver()));

			if (ctx.getVariable("subject") != null) {
				message.setSubject((String) ctx.getVariable("subject"));
			} else {
				message.setSubject("This is default mail subject from Dorrerio............");
			}
			
			String htmlContent = htmlTemplateEngine.process(emailTemplateName, ctx);
			logger.debug("htmlContent from alert == {}", htmlContent);
			message.setText(htmlContent);

			// creates message part
			MimeBodyPart bodyPart = new MimeBodyPart();
			bodyPart.setContent(htmlContent, "text/html");

			MimeBodyPart imagePart = null;

			// creates multi-part
			MimeMultipart multiPart = new MimeMultipart("related");
			multiPart.addBodyPart(bodyPart);
			if (ctx.getVariable("chartMap") != null) {
				Map<String, Map<String, String>> chartMap = (Map<String, Map<String, String>>) ctx
						.getVariable("chartMap");
				// Only the inner maps are read: each inner key is an image file path and its value
				// the Content-ID, so {"/tmp/c1.png": "chart1"} becomes an inline part with
				// Content-ID <chart1>.
				for (Map.Entry<String, Map<String, String>> entry : chartMap.entrySet()) {
					for (Map.Entry<String, String> chartDetail : entry.getValue().entrySet()) {
						imagePart = new MimeBodyPart();
						String imageFilePath = chartDetail.getKey();
						// the Content-ID is what the html template refers to as cid:<id>
						imagePart.setHeader("Content-ID", "<" + chartDetail.getValue() + ">");
						try {
							imagePart.attachFile(imageFilePath);
						} catch (IOException e) {
							// An unreadable file only prints a stack trace; the loop goes on and
							// the part is still added.
							e.printStackTrace();
						}
						// attachFile marks the part as an attachment, so inline is set after it
						imagePart.setDisposition(MimeBodyPart.INLINE);
						multiPart.addBodyPart(imagePart);
					}
				}
			}
			// Attach the report file, if any
			if (ctx.getVariable("reportPathAndName") != null) {
				imagePart = new MimeBodyPart();
				DataSource source = new FileDataSource(
						new File((String) ctx.getVariable("reportPathAndName")));
				imagePart.setDataHandler(new DataHandler(source));
				imagePart.setFileName((String) ctx.getVariable("reportPathAndName"));
				multiPart.addBodyPart(imagePart);
			}
			// The multipart becomes the message body, replacing the plain text set earlier.
			message.setContent(multiPart);
			
			if(exmailSenderProp.isAuthenticate()) {
				logger.info("Going to create transport object and send mail.");
				// The transport connects explicitly with host, port, sender and password instead
				// of relying on the session authenticator.
				Transport transport = session.getTransport("smtp");
				transport.connect(exmailSenderProp.getHostName(), exmailSenderProp.getSmtpPort(), exmailSenderProp.getSender(),
						exmailSenderProp.getPassword());
				try {
					// sendMessage, unlike Transport.send, does not update headers itself, so
					// saveChanges runs first; finally closes the connection even when sending
					// fails.
					message.saveChanges();
					transport.sendMessage(message, message.getAllRecipients());
				} finally {
					transport.close();
				}
			}else {
				
				// send the message
				Transport.send(message);
			}
			
			logger.debug("message sent successfully");

		} catch (MessagingException e) {
			logger.error("exception at the time of sending mail/creation template: ", e);
			throw new RuntimeException(e);
		}
		
	}
	
	/**
	 * Builds a new, unshared Session on each call; the Authenticator hands back the sender and
	 * password whenever JavaMail asks for credentials, which the Transport.send path relies on.
	 */
	private static Session getSession(ExMailSenderProp exmailSenderProp){

		Properties props = new Properties();
		props.setProperty("mail.smtp.host", exmailSenderProp.getHostName()); // todo: get from system arguments
		props.put("mail.smtp.user", exmailSenderProp.getSender()); // todo: get from arguments
		props.put("mail.smtp.auth", exmailSenderProp.isAuthenticate()); // todo: get from arguments
		// The name announced in HELO/EHLO. Left empty, javax.mail announces this machine's own name.
		props.put("mail.smtp.localhost", "");

		// A code other than 0, 1 or 2 adds no TLS or SSL property, and with isUseSecureCon false
		// the code is never read.
		if(exmailSenderProp.isUseSecureCon()) {
			if(exmailSenderProp.getUseSecureConType() == 2) { //2 means SSL
				props.put("mail.smtp.ssl.enable", "true");
			}else if(exmailSenderProp.getUseSecureConType() == 0) { //0 means TLS_IF_AVAILABLE
				props.put("mail.smtp.starttls.enable", "true");
				
			}else if(exmailSenderProp.getUseSecureConType() == 1) { //1 means TLS_REQUIRED
				props.put("mail.smtp.starttls.required", "true");
			}
		}

		props.put("mail.smtp.port", exmailSenderProp.getSmtpPort());

		return Session.getInstance(props, new Authenticator() {
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(exmailSenderProp.getSender(), exmailSenderProp.getPassword());
			}
		});
	}
}
