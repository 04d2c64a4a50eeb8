package com.dorrerio.mailSender.interfaces;

import com.dorrerio.mailSender.dto.ExMailSenderProp;
import com.dorrerio.mailSender.dto.alert.AlertMailDataDTO;

/**
 * Interface for processing alert mail templates.
 *
 *
 */
public interface MailingInterface {

  /**
   * This method is used to process a mail template with the passed DTO objects
   * 
   * @param mailDataDTO
   * @param mailSenderDTO
   */
  void processAlertMailTemplate(AlertMailDataDTO mailDataDTO, ExMailSenderProp mailSenderDTO);
}
