/*
 * Holds an auth token and its expiry. decodeToken unpacks the token to the subscriber extid, and
 * the domain and agreement getters split that extid on a colon.
 */
package com.zenlera.core.api.entities;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Token extends Result {
  public String token;
  public long expires;

  public class Subscriber {
    public String extid = null;
  }

  public class Principal {
    public Subscriber subscriber = null;
  }

  public class Data {
    public Principal principal = null;
  }

  public class DecodeToken {
    public String data = null;
    public String signature = null;
  }

  public Token(String token, long expires) {
    this.token = token;
    this.expires = expires;
  }

  public String getAgreementNumber(){
    // An extid with no colon makes index 1 throw ArrayIndexOutOfBoundsException.
    return decodeToken().split(":")[1];
  }

  public String getDomain(){
    return decodeToken().split(":")[0];
  }

  private String decodeToken() {
    // The token is Base64 of a JSON object. Its data field is itself a JSON string, which is
    // parsed again to reach principal.subscriber.extid. A missing level throws
    // NullPointerException.
    String data = new String(Base64.decode(token, Base64.DEFAULT));
    Gson gson = new GsonBuilder().create();
    DecodeToken decodeToken = gson.fromJson(data, DecodeToken.class);
    Data dataJson  = gson.fromJson(decodeToken.data, Data.class);
    return dataJson.principal.subscriber.extid;
  }

}
