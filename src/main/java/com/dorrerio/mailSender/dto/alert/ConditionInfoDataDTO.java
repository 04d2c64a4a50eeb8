package com.dorrerio.mailSender.dto.alert;

/**
 * Populated the condition data with default values
 *
 *
 */
public class ConditionInfoDataDTO {

  /**
   * Fields start as empty strings rather than null, so a value never set reads back as "".
   */
  private String indices = "";
  private String thresholdIndices = "";
  private String curVal = "";
  private String prevVal = "";
  private String lmVal = "";

  /**
   * @return the indices
   */
  public String getIndices() {
    return indices;
  }

  /**
   * @param indices the indices to set
   */
  public void setIndices(String indices) {
    // Setters store whatever is passed, including null, which replaces the empty-string default.
    this.indices = indices;
  }

  /**
   * @return the thresholdIndices
   */
  public String getThresholdIndices() {
    return thresholdIndices;
  }

  /**
   * @param thresholdIndices the thresholdIndices to set
   */
  public void setThresholdIndices(String thresholdIndices) {
    this.thresholdIndices = thresholdIndices;
  }

  /**
   * @return the curVal
   */
  public String getCurVal() {
    return curVal;
  }

  /**
   * @param curVal the curVal to set
   */
  public void setCurVal(String curVal) {
    this.curVal = curVal;
  }

  /**
   * @return the prevVal
   */
  public String getPrevVal() {
    return prevVal;
  }

  /**
   * @param prevVal the prevVal to set
   */
  public void setPrevVal(String prevVal) {
    this.prevVal = prevVal;
  }

  /**
   * @return the lmVal
   */
  public String getLmVal() {
    return lmVal;
  }

  /**
   * @param lmVal the lmVal to set
   */
  public void setLmVal(String lmVal) {
    this.lmVal = lmVal;
  }
}
