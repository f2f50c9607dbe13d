/*
 * Holds one user's profile and session data, with defaults in place before any value is loaded:
 * user name "default", gender 0, age 8 and a fixed babyId.
 */
package com.miroria.wearkid.core.db.entity;

public class UserInfo {

  public static final int DEFAULT_GENDER = 0;
  public static final int DEFAULT_AGE = 8;
  public int _id;
  public String userName = "default";
  public int sex = DEFAULT_GENDER;
  public String babyId = "1327000001";
  public int age = DEFAULT_AGE;
  public String uid;
  public String token;
  public long tokenCreateTime;
  public String refreshToken;
  public String cookie;
  public String babyIcon;
  public long expires;
  public long cookieCreateTime;
  public String ageGroupId;
  public String expiryTime;
  public boolean isVip;
  public String birthdayTime;
}
