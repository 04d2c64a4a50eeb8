/*
 * Tests CavAlertMail through MailingInterface against a GreenMail SMTP server on a free port, with
 * two receivers configured for each test. One test builds a full alert with a table row, a tier,
 * an inline chart and a report file and checks the MIME structure of what arrives; the other sends
 * a subject-only alert and then calls again with the server stopped.
 */
package com.dorrerio.mailSender.common.alert;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;
import com.dorrerio.mailSender.dto.alert.IndicesInfo;
import com.dorrerio.mailSender.interfaces.MailingInterface;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;

import javax.mail.Part;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CavAlertMailTest {
	private GreenMail greenMail;
	private ExMailSenderProp prop;
	private final MailingInterface alertMail = new CavAlertMail();

	@BeforeEach
	void startServer() {
		greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		greenMail.start();
		prop = new ExMailSenderProp();
		prop.setHostName("localhost");
		prop.setSmtpPort(greenMail.getSmtp().getPort());
		prop.setSender("monitor@example.com");
		prop.setEmailReceiver("ops@example.com,dev@example.com");
	}

	@AfterEach
	void stopServer() {
		greenMail.stop();
	}

	@Test
	void sendsAlertWithInlineChartAndReport(@TempDir Path dir) throws Exception {
		// Chart and report files are written into the JUnit temporary directory, which is removed
		// after the test.
		Path chart = Files.write(dir.resolve("cpu.png"), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		Path report = Files.write(dir.resolve("report.csv"), "host,cpu\nweb1,97\n".getBytes());
		IndicesInfo info = new IndicesInfo();
		info.setArrIndicesInfo(Arrays.asList("CPU Utilization", "97"));
		info.setStyleCss("color:red");
		AlertMailDataDTO dto = new AlertMailDataDTO();
		dto.setSubject("Critical: CPU");
		dto.setAlertMailCommInfo(Collections.singletonMap("Server", "web1"));
		dto.setTierLevelMap(Collections.singletonMap("AppTier", Collections.singletonMap(1, info)));
		// The chart path maps to the content id chart1, which the HTML must reference as
		// cid:chart1 and the image part must carry.
		dto.setChartMap(Collections.singletonMap("CPU", Collections.singletonMap(chart.toString(), "chart1")));
		dto.setReportName("report.csv");
		dto.setReportPathAndName(report.toString());

		alertMail.processAlertMailTemplate(dto, prop);

		// Two receivers give two stored copies, so the wait is for two messages.
		assertTrue(greenMail.waitForIncomingEmail(5000, 2));
		MimeMessage message = greenMail.getReceivedMessages()[0];
		assertEquals("Critical: CPU", message.getSubject());
		MimeMultipart parts = (MimeMultipart) message.getContent();
		// Three parts: the HTML body first, the inline chart second, the attached report third.
		assertEquals(3, parts.getCount());
		String html = GreenMailUtil.getBody(parts.getBodyPart(0));
		assertTrue(html.contains("<td>Server</td><td>web1</td>"), html);
		assertTrue(html.contains("<th>AppTier</th>"), html);
		assertTrue(html.contains("style=\"color:red\""), html);
		assertTrue(html.contains("<td>CPU Utilization</td>"), html);
		assertTrue(html.contains("src=\"cid:chart1\""), html);
		MimeBodyPart image = (MimeBodyPart) parts.getBodyPart(1);
		// The content id is wrapped in angle brackets in the header.
		assertEquals("<chart1>", image.getContentID());
		assertEquals(Part.INLINE, image.getDisposition());
		Part attached = parts.getBodyPart(2);
		assertEquals(Part.ATTACHMENT, attached.getDisposition());
		// endsWith rather than equals, so a prefix on the stored file name still passes.
		assertTrue(attached.getFileName().endsWith("report.csv"));
		assertTrue(GreenMailUtil.getBody(attached).contains("web1,97"));
	}

	@Test
	void sendsSubjectOnlyAlertAndLogsFailures() throws Exception {
		AlertMailDataDTO dto = new AlertMailDataDTO();
		dto.setSubject("Only subject");
		alertMail.processAlertMailTemplate(dto, prop);
		// With only a subject set and the other fields left null, a mail still arrives.
		assertTrue(greenMail.waitForIncomingEmail(5000, 2));
		assertEquals("Only subject", greenMail.getReceivedMessages()[0].getSubject());

		greenMail.stop();
		// With the server stopped the send cannot connect; the test passes only if the call
		// returns without throwing.
		alertMail.processAlertMailTemplate(dto, prop);
	}
}
