/*
 * Turns an alert DTO into a Thymeleaf Context and passes it to MailSender with the alert module's
 * template.
 */
package com.dorrerio.mailSender.common.alert;

import com.dorrerio.mailSender.MailSender;
import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;
import com.dorrerio.mailSender.interfaces.MailingInterface;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.thymeleaf.context.Context;

public class CavAlertMail implements MailingInterface {
	 private static final Logger logger = LogManager.getLogger(CavAlertMail.class);

	  private static final String EMAIL_SIMPLE_TEMPLATE_NAME = "alert-mail-template";
	  private static final String MODULE_NAME = "alert";

	/**
	 * Optional fields go into the context only when non-null, so MailSender falls back to its
	 * default subject or leaves out chart and report parts. Any exception, including the unchecked
	 * one MailSender throws on a messaging failure, is logged here and not rethrown, so callers
	 * get no failure signal.
	 */
	@Override
	public void processAlertMailTemplate(AlertMailDataDTO alertMailDto, ExMailSenderProp exmailSenderProp) {
		try{
			logger.trace("alertMailDataDto: {}, exmailSenderProp: {}", alertMailDto, exmailSenderProp);
			Context ctx = new Context();
	    	ctx.setVariable("alertMailDto", alertMailDto);

	    	if(alertMailDto.getChartMap() != null) {
	    		ctx.setVariable("chartMap", alertMailDto.getChartMap());
	    	}
	    	if(alertMailDto.getSubject() != null) {
	    		ctx.setVariable("subject", alertMailDto.getSubject());
	    	}
			if(alertMailDto.getReportPathAndName() != null) {
				ctx.setVariable("reportPathAndName", alertMailDto.getReportPathAndName());
			}
	    	
			MailSender.send(exmailSenderProp, ctx, MODULE_NAME, EMAIL_SIMPLE_TEMPLATE_NAME);
		}catch(Exception e) {
			logger.error("Eception during send mail: ",e);
		}
	}
	
}
