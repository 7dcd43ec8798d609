/*
 * Groups four small row holders that have public mutable fields and no behaviour beyond their
 * constructors. Each constructor stores the references it is given as they are, so a list passed
 * in stays shared with the caller.
 */
package com.dalsarix.hospital.model;

import java.util.List;

public class MaintenanceReport {
  /**
   * The three-argument constructor leaves projectValue2 null and only the four-argument one sets
   * it, so code that reads projectValue2 must handle rows built either way.
   */
  public static class Two{
    public String projectName ;
    public String projectValue ;
    public String projectValue2 ;
    public List<String> resultRadioGroup ;

    public Two(String projectName, String projectValue, List<String> resultRadioGroup) {
      this.projectName = projectName;
      this.projectValue = projectValue;
      this.resultRadioGroup = resultRadioGroup;
    }
    public Two(String projectName, String projectValue,String projectValue2, List<String> resultRadioGroup) {
      this.projectName = projectName;
      this.projectValue = projectValue;
      this.projectValue2 = projectValue2;
      this.resultRadioGroup = resultRadioGroup;
    }

  }

  public static class Three{
    public String title ;
    public String measureValue ;
    public String measureError ;
    public List<String> resultRadioGroup ;

    public Three(String title, String measureValue, String measureError, List<String> resultRadioGroup) {
      this.title = title;
      this.measureValue = measureValue;
      this.measureError = measureError;
      this.resultRadioGroup = resultRadioGroup;
    }
  }

  public static class Five{
    public String mainTitle ;
    public String leftTitle ;

    /**
     * Takes mainTitle as the first argument even though it assigns leftTitle first. The assignment
     * order has no effect, but swapping the two arguments at a call site would swap the titles.
     */
    public Five(String mainTitle, String leftTitle) {
      this.leftTitle = leftTitle;
      this.mainTitle = mainTitle;
    }
  }

  public static class Six{
    public String mainTitle;
    public String title;
    public List<String> resultRadioGroup ;

    public Six(String mainTitle, String title, List<String> resultRadioGroup) {
      this.mainTitle = mainTitle;
      this.title = title;
      this.resultRadioGroup = resultRadioGroup;
    }
  }

}
