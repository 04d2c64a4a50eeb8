package com.dorrerio.mailSender.dto.alert;

import java.util.List;

public class IndicesInfo {

  /**
   * @Variable arrIndicesInfo is used to store the list of indices check info
   * @Variable styleCss is used to store the CSS style code
   */
  private List<String> arrIndicesInfo = null;
  /**
   * Both fields stay null until set.
   */
  private String styleCss = null;

  /**
   * Default constructor of this class
   */
  public IndicesInfo() {
  }

  /**
   * @return the arrIndicesInfo
   */
  public List<String> getArrIndicesInfo() {
    // Returns the stored list itself, so a caller editing it changes this object.
    return arrIndicesInfo;
  }

  /**
   * @param arrIndicesInfo the arrIndicesInfo to set
   */
  public void setArrIndicesInfo(List<String> arrIndicesInfo) {
    this.arrIndicesInfo = arrIndicesInfo;
  }

  /**
   * @return the styleCss
   */
  public String getStyleCss() {
    return styleCss;
  }

  /**
   * @param styleCss the styleCss to set
   */
  public void setStyleCss(String styleCss) {
    this.styleCss = styleCss;
  }

  /**
   * toSTring method
   */
  @Override
  public String toString() {
    // Fields never set print as "null".
    return "IndicesInfo [arrIndicesInfo=" + arrIndicesInfo + ", styleCss=" + styleCss + "]";
  }

}
