/*
 * Event with the code "G9" that records a purchase. The constructor copies the account id, level
 * and server together with the order details. putParams writes them under fixed keys, with the
 * status written as its number. The status is the only field that can change after construction:
 * setStatus can move an existing event from REQUEST to SUCCESS.
 */
package com.tendcloud.tenddata.event;

import com.tendcloud.tenddata.TDGAAccount;

public final class PaymentEvent extends Event 
{
  private double currencyAmount;
  private String iapId;
  private double virtualCurrencyAmount;
  private String gameServer;
  private int level;
  private String sessionId;
  private String userId;
  private String currencyType;
  private String paymentType;

  /**
   * Numbers written to the payload for each status: REQUEST is 1 and SUCCESS is 2.
   */
  public enum PaymentStatus { 
	  REQUEST(1), SUCCESS(2);

	  private final int value;

	  private PaymentStatus(int value) { this.value = value; }
	  public final int getValue() { return this.value; }
  }

  private String orderId;
  private String mission;
  private PaymentStatus status;

  public PaymentEvent(String sessionId, TDGAAccount account, String mission, String orderId, String iapId, double currencyAmount, String currencyType, double virtualCurrencyAmount, String paymentType, PaymentStatus status)
  {
    super("G9");
    this.sessionId = sessionId;
    this.userId = account.getAccountId();
    this.level = account.getLevel();
    this.gameServer = account.getGameServer();
    this.mission = mission;
    this.orderId = orderId;
    this.iapId = iapId;
    this.currencyAmount = currencyAmount;
    this.currencyType = currencyType;
    this.virtualCurrencyAmount = virtualCurrencyAmount;
    this.paymentType = paymentType;
    this.status = status;
  }

  @Override
  protected final void putParams()
  {
    // status must be non-null here, or getValue throws NullPointerException.
    put("gameSessionID", this.sessionId).put("userID", this.userId).put("level", this.level).put("gameServer", this.gameServer).put("mission", this.mission).put("orderId", this.orderId).put("iapId", this.iapId).put("currencyAmount", this.currencyAmount).put("virtualCurrencyAmount", this.virtualCurrencyAmount).put("currencyType", this.currencyType).put("paymentType", this.paymentType).put("status", this.status.getValue());
  }

  public final void setStatus(PaymentStatus status)
  {
    this.status = status;
  }
}
