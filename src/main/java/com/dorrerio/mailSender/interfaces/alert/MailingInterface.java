package com.dorrerio.mailSender.interfaces.alert;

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
   */
  void processAlertMailTemplate(AlertMailDataDTO mailDataDTO);
}
