/*
 * Tests MailSender.send against an in-memory GreenMail server started fresh for each test on free
 * SMTP and SMTPS ports. The tests cover delivery of a Thymeleaf context rendered through the
 * alert-mail-template template, the fallback subject, SMTP authentication with the sender as user
 * name, the secure connection types and where the work path comes from.
 */
package com.dorrerio.mailSender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;
import com.icegreen.greenmail.util.DummySSLSocketFactory;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.net.InetAddress;
import java.security.Security;

import javax.mail.internet.MimeMessage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.thymeleaf.context.Context;

class MailSenderTest {
	static {
		// lets the JVM trust GreenMail's self-signed certificate on its SMTPS port
		Security.setProperty("ssl.SocketFactory.provider", DummySSLSocketFactory.class.getName());
	}

	private GreenMail greenMail;

	@BeforeEach
	void startServer() {
		// dynamicPort picks free ports so fixed test ports cannot collide with other servers on
		// the machine.
		greenMail = new GreenMail(ServerSetup.dynamicPort(new ServerSetup[] { ServerSetupTest.SMTP, ServerSetupTest.SMTPS }));
		greenMail.start();
	}

	@AfterEach
	void stopServer() {
		greenMail.stop();
	}

	/**
	 * Receivers are passed as one comma-separated string holding two addresses.
	 */
	private ExMailSenderProp prop(int port) {
		ExMailSenderProp prop = new ExMailSenderProp();
		prop.setHostName("localhost");
		prop.setSmtpPort(port);
		prop.setSender("monitor@example.com");
		prop.setEmailReceiver("ops@example.com,dev@example.com");
		return prop;
	}

	private Context context(String subject) {
		AlertMailDataDTO dto = new AlertMailDataDTO();
		dto.setPreText("Disk usage is high");
		Context ctx = new Context();
		ctx.setVariable("alertMailDto", dto);
		// Leaving the subject unset is how the default-subject case is reached.
		if (subject != null) {
			ctx.setVariable("subject", subject);
		}
		return ctx;
	}

	private MimeMessage received() {
		// Waits up to five seconds for at least one message before reading the first.
		assertTrue(greenMail.waitForIncomingEmail(5000, 1));
		return greenMail.getReceivedMessages()[0];
	}

	@Test
	void sendsRenderedTemplateToEveryReceiverWithSubjectOrDefault() throws Exception {
		ExMailSenderProp byAddress = prop(greenMail.getSmtp().getPort());
		// Points the sender at the server's bind address instead of localhost, so the HELO check
		// below can tell the client's own name from the address it connects to.
		byAddress.setHostName(greenMail.getSmtp().getBindTo());
		MailSender.send(byAddress, context("Disk alert"), "alert", "alert-mail-template");
		// GreenMail keeps one copy per recipient, so one message to two receivers shows up as two
		// received messages, each listing both addresses.
		assertTrue(greenMail.waitForIncomingEmail(5000, 2));
		MimeMessage[] messages = greenMail.getReceivedMessages();
		assertEquals(2, messages.length);
		assertEquals("ops@example.com", messages[0].getAllRecipients()[0].toString());
		assertEquals("dev@example.com", messages[0].getAllRecipients()[1].toString());
		assertEquals("Disk alert", messages[0].getSubject());
		assertTrue(GreenMailUtil.getBody(messages[0]).contains("<p>Disk usage is high</p>"));
		// the greeting names this machine, not the server's address
		String helo = "(HELO " + InetAddress.getLocalHost().getCanonicalHostName() + ")";
		assertTrue(messages[0].getHeader("Received")[0].contains(helo));

		// Clearing the received messages makes received() see only the next mail.
		greenMail.reset();
		MailSender.send(prop(greenMail.getSmtp().getPort()), context(null), "alert", "alert-mail-template");
		assertEquals("This is default mail subject from Dorrerio............", received().getSubject());
	}

	@Test
	void authenticatesWithSenderAsUserName() throws Exception {
		// Only the sender address is registered as a login, so the successful send below shows the
		// sender is used as the user name.
		greenMail.setUser("monitor@example.com", "monitor@example.com", "secret");
		ExMailSenderProp prop = prop(greenMail.getSmtp().getPort());
		prop.setAuthenticate(true);
		prop.setPassword("wrong");
		// A rejected login reaches the caller as a RuntimeException.
		assertThrows(RuntimeException.class, () -> MailSender.send(prop, context("Auth"), "alert", "alert-mail-template"));

		prop.setPassword("secret");
		MailSender.send(prop, context("Auth"), "alert", "alert-mail-template");
		assertEquals("Auth", received().getSubject());

		// a send that fails after connecting still closes the connection
		prop.setEmailReceiver("");
		assertThrows(RuntimeException.class, () -> MailSender.send(prop, context("Auth"), "alert", "alert-mail-template"));
		// Server-side connection threads end asynchronously, so this polls up to 50 times every
		// 100 ms, about five seconds, before the final check.
		for (int i = 0; i < 50 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().contains("<-")); i++) {
			Thread.sleep(100);
		}
		// GreenMail names the thread of each open client connection "<server><-<client>"
		assertTrue(Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().contains("<-")));
	}

	@Test
	void secureConnectionTypes() throws Exception {
		ExMailSenderProp ssl = prop(greenMail.getSmtps().getPort());
		ssl.setUseSecureCon(true);
		// Type 2 goes to the SMTPS port, where the connection is encrypted from the start.
		ssl.setUseSecureConType((byte) 2);
		MailSender.send(ssl, context("Over SSL"), "alert", "alert-mail-template");
		assertEquals("Over SSL", received().getSubject());

		greenMail.reset();
		ExMailSenderProp tls = prop(greenMail.getSmtp().getPort());
		tls.setUseSecureCon(true);
		tls.setUseSecureConType((byte) 1);
		// Type 1 is expected to fail against the plain SMTP port, while type 0 below still
		// delivers there.
		assertThrows(RuntimeException.class, () -> MailSender.send(tls, context("TLS required"), "alert", "alert-mail-template"));

		tls.setUseSecureConType((byte) 0);
		MailSender.send(tls, context("TLS if available"), "alert", "alert-mail-template");
		assertEquals("TLS if available", received().getSubject());
	}

	@Test
	void workPathComesFromSystemPropertyFirst() {
		String before = System.getProperty("NS_WDIR");
		// The previous value is restored or cleared in finally so the property does not leak into
		// other tests.
		try {
			System.setProperty("NS_WDIR", "/opt/work");
			assertEquals("/opt/work", MailSender.getWorkPath());
		} finally {
			if (before == null) {
				System.clearProperty("NS_WDIR");
			} else {
				System.setProperty("NS_WDIR", before);
			}
		}
	}
}
