/*
 * Holds two strings, a privacy protocol and a phone number, and is Serializable so instances can
 * pass through Java serialization. Unset fields stay null.
 */
package com.torsaria.explore.model.other;

import java.io.Serializable;

public class BasicInfo implements Serializable {

  private String privacyprotocol;
  private String phonenumber;

  public String getPrivacyprotocol() {
    return privacyprotocol;
  }

  public void setPrivacyprotocol(String privacyprotocol) {
    this.privacyprotocol = privacyprotocol;
  }

  public String getPhonenumber() {
    return phonenumber;
  }

  public void setPhonenumber(String phonenumber) {
    this.phonenumber = phonenumber;
  }

}
