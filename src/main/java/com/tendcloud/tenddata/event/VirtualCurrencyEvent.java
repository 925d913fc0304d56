/*
 * Event with the code "G15" that records a virtual-currency change. The constructor copies the
 * account's id, level and server together with the mission, amount and reason. putParams writes
 * them with the game session id under fixed keys, with the amount stored as virtualCurrencyAmount.
 */
package com.tendcloud.tenddata.event;

import com.tendcloud.tenddata.TDGAAccount;

public final class VirtualCurrencyEvent extends Event
{
  private double amount;
  private int level;
  private String gameServer;
  private String mission;
  private String reason;
  private String sessionId;
  private String userId;

  public VirtualCurrencyEvent(String sessionId, TDGAAccount account, String mission, double amount, String reason)
  {
    super("G15");
    this.sessionId = sessionId;
    this.userId = account.getAccountId();
    this.level = account.getLevel();
    this.gameServer = account.getGameServer();
    this.mission = mission;
    this.amount = amount;
    this.reason = reason;
  }

  @Override
  protected final void putParams()
  {
    put("gameSessionID", this.sessionId).put("userID", this.userId).put("level", this.level).put("gameServer", this.gameServer).put("mission", this.mission).put("virtualCurrencyAmount", this.amount).put("reason", this.reason);
  }
}
