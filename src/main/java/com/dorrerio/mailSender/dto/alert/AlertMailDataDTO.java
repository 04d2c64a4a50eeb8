package com.dorrerio.mailSender.dto.alert;

import java.util.List;
import java.util.Map;

/**
 * This class is used to store all the data related to the mail.
 *
 *
 */
public class AlertMailDataDTO {

  /* map contain all the information required to create mail commong information
   */
  private Map<String, String> alertMailCommInfo = null;
  /**
   * Every field starts null and stays null until its setter runs, so callers must allow for a
   * missing map, list or text.
   */
  private Map<String, String> thresholdInfo = null;
  private Map<String, Map<Integer, IndicesInfo>> tierLevelMap = null;
  /**
   * StringBuilder does not override equals or hashCode, so keys here match only by identity. A
   * lookup needs the same builder instance that was stored, not one with equal text.
   */
  private Map<StringBuilder, Map<StringBuilder, Map<Integer, IndicesInfo>>> multiSevMap = null;
  private List<String> cssSevMap = null;
  private String preText = null;
  private String postText = null;
  private String subject = null;
  private Map<String, Map<String, String>> chartMap = null;
  private String reportName = null;
  private String reportPathAndName = null;
  

  /**
   * @return the alertMailCommInfo
   */
  public Map<String, String> getAlertMailCommInfo() {
    // Returns the very map handed to the setter, so changes made through either reference show up
    // in this DTO.
    return alertMailCommInfo;
  }

  /**
   * @param alertMailCommInfo the alertMailCommInfo to set
   */
  public void setAlertMailCommInfo(Map<String, String> alertMailCommInfo) {
    // Stores the caller's map reference as is; null is accepted and clears the value.
    this.alertMailCommInfo = alertMailCommInfo;
  }

  /**
   * @return the thresholdInfo
   */
  public Map<String, String> getThresholdInfo() {
    return thresholdInfo;
  }

  /**
   * @param thresholdInfo the thresholdInfo to set
   */
  public void setThresholdInfo(Map<String, String> thresholdInfo) {
    this.thresholdInfo = thresholdInfo;
  }

  /**
   * @return the multiSevMap
   */
  public Map<StringBuilder, Map<StringBuilder, Map<Integer, IndicesInfo>>> getMultiSevMap() {
    return multiSevMap;
  }

  /**
   * @param multiSevMap the multiSevMap to set
   */
  public void setMultiSevMap(Map<StringBuilder, Map<StringBuilder, Map<Integer, IndicesInfo>>> multiSevMap) {
    this.multiSevMap = multiSevMap;
  }

  /**
   * @return the cssSevMap
   */
  public List<String> getCssSevMap() {
    return cssSevMap;
  }

  /**
   * @param cssSevMap the cssSevMap to set
   */
  public void setCssSevMap(List<String> cssSevMap) {
    this.cssSevMap = cssSevMap;
  }

  /**
   * @return the preText
   */
  public String getPreText() {
    return preText;
  }

  /**
   * @param preText the preText to set
   */
  public void setPreText(String preText) {
    this.preText = preText;
  }

  /**
   * @return the postText
   */
  public String getPostText() {
    return postText;
  }

  /**
   * @param postText the postText to set
   */
  public void setPostText(String postText) {
    this.postText = postText;
  }

  /**
   * @return the subject
   */
  public String getSubject() {
    return subject;
  }

  /**
   * @param subject the subject to set
   */
  public void setSubject(String subject) {
    this.subject = subject;
  }

  /**
   * @return the chartMap
   */
  public Map<String, Map<String, String>> getChartMap() {
    return chartMap;
  }

  /**
   * @param chartMap the chartMap to set
   */
  public void setChartMap(Map<String, Map<String, String>> chartMap) {
    this.chartMap = chartMap;
  }

  /**
   * @return the tierLevelMap
   */
  public Map<String, Map<Integer, IndicesInfo>> getTierLevelMap() {
    return tierLevelMap;
  }

  /**
   * @param tierLevelMap the tierLevelMap to set
   */
  public void setTierLevelMap(Map<String, Map<Integer, IndicesInfo>> tierLevelMap) {
    this.tierLevelMap = tierLevelMap;
  }

  /**
   * @return the reportName
   */
  public String getReportName() {
    return reportName;
  }

  /**
   * @param reportName the reportName to set
   */
  public void setReportName(String reportName) {
    this.reportName = reportName;
  }

  /**
   * @return the reportPathAndName
   */
  public String getReportPathAndName() {
    return reportPathAndName;
  }

  /**
   * @param reportPathAndName the reportPathAndName to set
   */
  public void setReportPathAndName(String reportPathAndName) {
    this.reportPathAndName = reportPathAndName;
  }

  
  /**
   * toSTring method
   */
  @Override
  public String toString() {
    // Unset fields print as "null". Nested maps and lists print through their own toString, so the
    // output grows with their size.
    return "AlertMailDataDTO [alertMailCommInfo=" + alertMailCommInfo + ", thresholdInfo=" + thresholdInfo
    + ", tierLevelMap=" + tierLevelMap + ", multiSevMap=" + multiSevMap + ", cssSevMap=" + cssSevMap
    + ", preText=" + preText + ", postText=" + postText + ", subject=" + subject + ", chartMap=" + chartMap
    + ", reportName=" + reportName + ", reportPathAndName=" + reportPathAndName + "]";
  }
}
