/*
 * Event created with the code "G7" that carries a snapshot of an account. The constructor copies
 * the account's id, level, gender and type indexes, server, name and age. putParams writes these
 * under fixed keys together with the game session id. Later changes to the account do not reach an
 * event that has already been built.
 */
package com.tendcloud.tenddata.event;

import com.tendcloud.tenddata.TDGAAccount;

public final class AccountEvent extends Event
{
  private int accountType;
  private int age;
  private String sessionId;
  private String userId;
  private int level;
  private int sex;
  private String gameServer;
  private String accountName;

  public AccountEvent(String sessionId, TDGAAccount account)
  {
    super("G7");

    this.sessionId = sessionId;
    this.userId = account.getAccountId();
    this.level = account.getLevel();
    this.sex = account.getGender().index();
    this.accountType = account.getAccountType().index();
    this.gameServer = account.getGameServer();
    this.accountName = account.getAccountName();
    this.age = account.getAge();
  }

  @Override
  protected final void putParams()
  {
    put("gameSessionID", this.sessionId).put("userID", this.userId).put("level", this.level).put("sex", this.sex).put("account", this.accountName).put("accountType", this.accountType).put("gameServer", this.gameServer).put("age", this.age);
  }
}
